/*
 * Callback through which a shown SKU row receives a MarkEvent.
 */
package com.zenvonex.dlm.business.sku;

public interface SkuChangeListener {
    void onSkuChanged(MarkEvent event);
}
