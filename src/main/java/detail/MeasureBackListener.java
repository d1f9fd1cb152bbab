/*
 * Measure-back callback of the sku detail screen, tied to bottomSpace as its target view.
 */
package detail;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import app.util.ViewUtils;
import handler.MeasureBackHandler;

/**
 * Sizes bottomSpace to the bottom button area, so the list can scroll past it.
 */
public class MeasureBackListener extends MeasureBackHandler {
    public final SkuDetailActivity activity;

    public MeasureBackListener(SkuDetailActivity activity) {
        super(activity.bottomSpace);
        this.activity = activity;
    }

    @Override
    public void onMeasureBack() {
        int height = activity.bottomButtonArea.getHeight();
        // Writing only on a change keeps an equal height from requesting another layout pass; a
        // null spacer is skipped.
        if (activity.bottomSpace != null && activity.bottomSpace.getLayoutParams().height != height) {
            ViewUtils.setLayoutHeight(activity.bottomSpace, height);
        }
    }
}
