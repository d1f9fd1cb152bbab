/*
 * Kotlin one-argument callback on a loading flag: true ends the activity's pending load-more as
 * failed, and false does nothing.
 */
package app.sku.listing;

import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;

import kotlin.jvm.functions.Function1;

public class SkuLoadingCallback implements Function1 {
  public final SiteSkuListActivity activity;

  public SkuLoadingCallback(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke(Object isLoading) {
    if ((Boolean) isLoading) {
      this.activity.refreshLayout.finishLoadMore(false);
    }
    return null;
  }
}
