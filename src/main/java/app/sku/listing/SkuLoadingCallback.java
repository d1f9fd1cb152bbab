package app.sku.listing;

import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;

import app.func.l_2;

public class SkuLoadingCallback implements l_2 {
  public final SiteSkuListActivity activity;

  public SkuLoadingCallback(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public Object invoke(Object isLoading) {
    // Only true acts. False does nothing, and null throws on unboxing.
    if ((Boolean) isLoading) {
      this.activity.refreshLayout.d(false);
    }
    return null;
  }
}
