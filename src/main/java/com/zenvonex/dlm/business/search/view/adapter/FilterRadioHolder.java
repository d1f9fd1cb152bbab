/*
 * Filter holder that adds a radio icon to the name row, swapping between selected and normal icons
 * after the base class colours the name.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

public final class FilterRadioHolder extends FilterViewHolder {
  public ImageView radioImage;

  public FilterRadioHolder(View view) {
    super(view, 0);
  }

  @Override
  public void setSelected(boolean selected, FilterItem boundData) {
    super.setSelected(selected, boundData);
    if (this.radioImage != null) {
      this.radioImage.setImageResource(selected ? R.drawable.icon_radio_s_selected : R.drawable.icon_radio_s_n);
    }
  }

  @Override
  public void bindViews() {
    // The base lookup must run first so the name view is set as well.
    super.bindViews();
    this.radioImage = itemView.findViewById(R.id.radio);
  }
}
