/*
 * Share button of the sku detail screen, reading the result that SkuDetailSuccessCallback stores.
 */
package detail;

import android.view.View;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import common.ShareUtils;

/**
 * Opens the share dialog with the share info of the loaded detail.
 */
public class ShareClickListener implements View.OnClickListener {
    public final SkuDetailActivity activity;

    public ShareClickListener(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Until the detail loads, the tap does nothing; a null share info makes ShareUtils return
        // false without a dialog.
        if (activity.skuDetailResult != null) {
            ShareUtils.share(activity, activity.skuDetailResult.getShareInfo());
        }
    }
}
