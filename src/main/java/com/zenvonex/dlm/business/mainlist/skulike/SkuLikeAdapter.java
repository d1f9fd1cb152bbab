/*
 * Turns each SkuConfObj into a SkuLikeItem and creates a ShareViewHolder for it, inflating from
 * the item's view type, which is a layout resource id. Clicks go to the SkuLikeItemClick set in
 * the constructor.
 */
package com.zenvonex.dlm.business.mainlist.skulike;

import android.view.View;
import android.view.ViewGroup;

import com.zenvonex.dlm.business.pojo.SkuConfObj;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;
import app.share.ShareViewHolder;

public final class SkuLikeAdapter extends PageAdapter {
    public SkuLikeAdapter() {
        this.itemClickListener = new SkuLikeItemClick();
    }

    @Override
    public ListItem toListItem(Object data) {

        // Data that is not a SkuConfObj fails this cast.
        SkuConfObj config = (SkuConfObj) data;
        return new SkuLikeItem(config);
    }

    @Override
    public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {

        View view = ListViewHolder.inflateView(parent, viewType);
        return new ShareViewHolder(view, 2);
    }
}
