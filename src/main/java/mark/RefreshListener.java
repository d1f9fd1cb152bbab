/*
 * Load-more listener of the mark list: each pull asks the pager for its next page.
 */
package mark;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

public class RefreshListener implements OnLoadMoreListener {
  public final MarkListActivity activity;

  public RefreshListener(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // Before the pager exists, no page is requested.
    if (activity.pager != null) {
      activity.pager.loadNextPage();
    }
    // Ends the footer after 3000 ms if nothing ends it sooner.
    refreshLayout.finishLoadMore(3000);
  }
}
