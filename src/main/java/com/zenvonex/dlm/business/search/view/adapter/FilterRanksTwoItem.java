/*
 * Filter item drawn with the ranks-two layout, whose id the adapter maps to a holder with up and
 * down arrows.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

public final class FilterRanksTwoItem extends FilterNormalItem {

  public FilterRanksTwoItem(FilterItem filterItem) {
    super(filterItem);
  }

  @Override
  public int getViewType() {
    return R.layout.item_search_filter_type_ranks_two_layout;
  }
}
