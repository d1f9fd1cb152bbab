/*
 * Filter map list item that differs from the normal item only by layout; the layout id also serves
 * as its view type.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

public final class FilterMapL2IntItem extends FilterMapNormalItem {

  public FilterMapL2IntItem(FilterMapItem filterMapItem) {
    super(filterMapItem);
  }

  @Override
  public int getViewType() {
    return R.layout.item_search_filter_map_type_l2_int_layout;
  }
}
