/*
 * Filter item drawn with the radio layout, whose id the adapter maps to a radio holder.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

public final class FilterRadioItem extends FilterNormalItem {

  public FilterRadioItem(FilterItem filterItem) {
    super(filterItem);
  }

  @Override
  public int getViewType() {
    return R.layout.item_search_filter_type_radio_layout;
  }
}
