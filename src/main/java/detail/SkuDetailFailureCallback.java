/*
 * Failure callback of the sku detail request: it changes nothing, so the screen stays as it was
 * bound before the request.
 */
package detail;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A failed detail request keeps the sku passed in on screen.
 */
public class SkuDetailFailureCallback implements Function0<Unit> {
    public final SkuDetailActivity activity;

    public SkuDetailFailureCallback(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        // Function0<Unit> must still hand back a value.
        return Unit.INSTANCE;
    }
}
