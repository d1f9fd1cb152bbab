/*
 * Back button of the sku detail screen: a tap finishes the SkuDetailActivity it was built with.
 */
package detail;

import android.view.View;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

public class BackClickListener implements View.OnClickListener {
    public final SkuDetailActivity activity;

    public BackClickListener(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
