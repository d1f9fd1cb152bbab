/*
 * Wraps one SkuConfObj for the channel grid; its view type is the item_sku_like_layout resource
 * id, which SkuLikeAdapter passes to ListViewHolder.inflateView.
 */
package com.zenvonex.dlm.business.mainlist.skulike;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuConfObj;

import app.list.ListItem;

public final class SkuLikeItem extends ListItem<SkuConfObj> {
    public SkuLikeItem(SkuConfObj data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_sku_like_layout;
    }
}
