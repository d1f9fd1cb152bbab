/*
 * Filter map holder that shows only the label, with selection styling turned off by an empty
 * override.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;

import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

public final class FilterMapLabelHolder extends FilterMapViewHolder {
  public FilterMapLabelHolder(View view) {
    super(view);
  }

  @Override
  public void setSelectedStyle(boolean selected, FilterMapItem boundItem) {
  }
}
