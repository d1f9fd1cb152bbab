/*
 * List item wrapping a NavigationObj, whose view type is the item_navigation_layout resource id.
 */
package com.zenvonex.dlm.business.structure.navigation;

import com.zenvonex.dlm.R;

import app.list.ListItem;

public final class NavigationItem extends ListItem<NavigationObj> {
    public NavigationItem(NavigationObj data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_navigation_layout;
    }
}
