/*
 * Filter map list item for section rows; it keeps the normal item's data and changes only the
 * layout id used as view type.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

public final class FilterMapSectionItem extends FilterMapNormalItem {

  public FilterMapSectionItem(FilterMapItem filterMapItem) {
    super(filterMapItem);
  }

  @Override
  public int getViewType() {
    return R.layout.item_search_filter_map_type_section_layout;
  }
}
