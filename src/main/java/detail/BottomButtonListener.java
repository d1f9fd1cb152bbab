/*
 * Bottom button of the sku detail screen, which hands the request to the shared SkuMarkHelper with
 * the sku and the activity.
 */
package detail;

import android.view.View;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;
import com.zenvonex.dlm.business.structure.my.sub.mark.SkuMarkHelper;

/**
 * Follows or unfollows the sku, depending on its current mark.
 */
public class BottomButtonListener implements View.OnClickListener {
    public final SkuDetailActivity activity;

    public BottomButtonListener(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flag is read at tap time, so each tap sends whichever of the two requests fits the
        // sku as it stands now.
        if (activity.sku.getIsMarked()) {
            SkuMarkHelper.getInstance().unmark(activity.sku, activity);
        } else {
            SkuMarkHelper.getInstance().mark(activity.sku, activity);
        }
    }
}
