/*
 * Click listener bound to the SKU list activity; a click on its view finishes that activity and
 * closes the screen.
 */
package app.sku.listing;

import android.view.View;

import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity;

public class BackClickListener implements View.OnClickListener {
  public final SiteSkuListActivity activity;

  public BackClickListener(SiteSkuListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    this.activity.finish();
  }
}
