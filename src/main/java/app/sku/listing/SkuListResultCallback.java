/*
 * Kotlin four-argument callback that replaces the SKU list adapter's contents with a new result
 * and then updates the activity's refresh layout load-more state.
 */
package app.sku.listing;

import com.zenvonex.dlm.business.sku.SkuListAdapter;
import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;

import java.util.List;

import app.util.CollectionUtils;

import kotlin.jvm.functions.Function4;

public class SkuListResultCallback implements Function4 {
  public final SiteSkuListActivity activity;

  public SkuListResultCallback(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke(Object mostPopular, Object recommended, Object suitableForYou, Object isRefreshing) {
    // 只使用第一个列表替换适配器的数据
    SkuListAdapter adapter = this.activity.skuListAdapter;
    // Clearing first means the adapter shows only the newest result, not an accumulation; a null
    // or empty list leaves it empty.
    adapter.data.clear();
    CollectionUtils.addAllNotEmpty(adapter.data, (List) mostPopular);
    adapter.rebuildItems();

    // The flag must be a non-null Boolean, because unboxing a null throws.
    if ((Boolean) isRefreshing) {
      this.activity.refreshLayout.finishLoadMore();
    }

    // Once the loader reports no more pages, the layout is told to stop offering load-more.
    if (!this.activity.pageLoader.hasMore) {
      this.activity.refreshLayout.setNoMoreData(true);
    }

    return null;
  }
}
