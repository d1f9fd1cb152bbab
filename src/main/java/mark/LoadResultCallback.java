/*
 * Result callback of the mark list pager, given the full list so far and whether this was a next
 * page.
 */
package mark;

import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Shows the whole accumulated list; a next page also ends the load-more footer.
 */
public class LoadResultCallback implements Function2<List<SkuObj>, Boolean, Unit> {
  public final MarkListActivity activity;

  public LoadResultCallback(MarkListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Unit invoke(List<SkuObj> items, Boolean isNext) {
    activity.adapter.setData(items);
    activity.adapter.rebuildItems();
    // isNext is unboxed here, so it must not be null.
    if (isNext) {
      activity.refreshLayout.finishLoadMore();
    }
    // Once the pager has no more pages, the footer stops offering load-more.
    if (!activity.pager.hasMore) {
      activity.refreshLayout.setNoMoreData(true);
    }
    return Unit.INSTANCE;
  }
}
