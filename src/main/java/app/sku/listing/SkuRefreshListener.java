package app.sku.listing;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class SkuRefreshListener implements OnLoadMoreListener {
  public final SiteSkuListActivity activity;

  public SkuRefreshListener(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    // The reload is skipped when pageLoader is null, but finishLoadMore(3000) is still called on the layout.
    if (this.activity.pageLoader != null) {
      this.activity.pageLoader.requestPage();
    }
    refreshLayout.finishLoadMore(3000);
  }
}
