/*
 * Wraps a filter item for the list with the default layout; the radio and ranks-two items subclass
 * it and return other layouts.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

import app.list.ListItem;

public class FilterNormalItem extends ListItem<FilterItem> {
    public FilterNormalItem(FilterItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_search_filter_type_one_layout;
    }
}
