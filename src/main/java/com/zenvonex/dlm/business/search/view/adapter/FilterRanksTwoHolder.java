/*
 * Filter holder with an up arrow and a down arrow beside the name, showing three states from the
 * selected flag and the item's second-selected flag.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

public final class FilterRanksTwoHolder extends FilterViewHolder {
  public ImageView arrowDownImage;
  public ImageView arrowUpImage;

  public FilterRanksTwoHolder(View itemView) {
    super(itemView, 0);
  }

  @Override
  public void setSelected(boolean selected, FilterItem boundData) {
    super.setSelected(selected, boundData);
    if (this.arrowUpImage != null) {
      if (selected && boundData.hasSigValue("is_second_selected")) {
        this.arrowUpImage.setVisibility(View.GONE);
      } else {
        this.arrowUpImage.setVisibility(View.VISIBLE);
        this.arrowUpImage.setImageResource(selected ? R.drawable.icon_arrow_up_red : R.drawable.icon_arrow_up_gray);
      }
    }
    if (this.arrowDownImage != null) {
      if (selected && boundData.hasSigValue("is_second_selected")) {
        this.arrowDownImage.setVisibility(View.VISIBLE);
        this.arrowDownImage.setImageResource(R.drawable.icon_arrow_down_red);
      } else if (selected) {
        this.arrowDownImage.setVisibility(View.GONE);
      } else {
        this.arrowDownImage.setVisibility(View.VISIBLE);
        this.arrowDownImage.setImageResource(R.drawable.icon_arrow_down_gray);
      }
    }
  }

  @Override
  public void bindViews() {
    // Runs inside the base constructor, so the arrow fields have no initializers that would clear
    // them afterwards.
    super.bindViews();
    this.arrowUpImage = itemView.findViewById(R.id.arrow_up);
    this.arrowDownImage = itemView.findViewById(R.id.arrow_down);
  }
}
