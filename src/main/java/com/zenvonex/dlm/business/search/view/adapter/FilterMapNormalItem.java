/*
 * Wraps a filter map item for the list; the returned layout resource id is its view type, and
 * subclasses override it to pick other layouts.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

import app.list.ListItem;

public class FilterMapNormalItem extends ListItem<FilterMapItem> {
    public FilterMapNormalItem(FilterMapItem data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_search_filter_map_type_normal_layout;
    }
}
