/*
 * Success callback of the sku detail request: it stores the whole result on the activity, rebinds
 * the sku when one came back and refills the recommendation list.
 */
package detail;

import android.view.View;

import com.zenvonex.dlm.business.pojo.SkuDetailResultData;
import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import app.util.CollectionUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the loaded sku and fills the recommendations.
 */
public class SkuDetailSuccessCallback implements Function1<SkuDetailResultData, Unit> {
    public final SkuDetailActivity activity;

    public SkuDetailSuccessCallback(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(SkuDetailResultData data) {
        // Stored first and always, because ShareClickListener reads it; data must be non-null, as
        // the next line dereferences it.
        activity.skuDetailResult = data;
        // Without a sku in the result, the one already on screen stays bound.
        if (data.getSku() != null) {
            activity.sku = data.getSku();
            activity.bindSkuData(activity.sku);
        }
        activity.recommendAdapter.setData(data.getRecommend_list()).rebuildItems();
        activity.recommendedTitleArea.setVisibility(CollectionUtils.isEmpty(data.getRecommend_list()) ? View.GONE : View.VISIBLE);
        return Unit.INSTANCE;
    }
}
