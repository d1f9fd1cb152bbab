/*
 * Plain carrier for one mark change, naming the sku and the site it belongs to.
 */
package com.zenvonex.dlm.business.sku;

/**
 * A mark change on the event bus: type 0 marks the sku, type 1 unmarks it.
 */
public class MarkEvent {
    public int type;
    public String skuId;
    public String site;

    public MarkEvent(int type, String skuId, String site) {
        this.type = type;
        this.skuId = skuId;
        this.site = site;
    }
}
