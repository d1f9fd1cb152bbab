package com.zenvonex.dlm.business.sku;

import app.list.ListItem;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuObj;

public final class SkuListItem extends ListItem<SkuObj> {
    public SkuListItem(SkuObj sku) {
        super(sku);
    }

    /**
     * The layout resource id doubles as the view type. SkuListAdapter.createItemHolder inflates
     * the layout from this value.
     */
    @Override
    public int getViewType() {
        return R.layout.item_main_list_sku_layout;
    }

}
