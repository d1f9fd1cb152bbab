/*
 * List item that wraps one function entry; its view type doubles as the layout resource to
 * inflate.
 */
package com.zenvonex.dlm.business.structure.my;

import com.zenvonex.dlm.R;

import app.list.ListItem;

public final class CommonFunctionsItem extends ListItem<CommonFunctionsObj> {
    public CommonFunctionsItem(CommonFunctionsObj data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_common_functions_layout;
    }
}
