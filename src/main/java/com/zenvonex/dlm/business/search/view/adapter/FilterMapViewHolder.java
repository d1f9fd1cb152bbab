/*
 * Base holder for filter map rows. bind stores the item, sets its label text and styles it by
 * whether the item carries the selected flag. Subclasses override bindViews, setLabel and
 * setSelectedStyle to change which views are found and how they look.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.util.ViewUtils;

public class FilterMapViewHolder extends ListViewHolder {
    public FilterMapItem boundItem;
    public TextView labelView;

    public FilterMapViewHolder(View itemView) {
        super(itemView);
        // Called from the constructor, so overrides run before subclass fields are initialised;
        // subclasses must not give the views they set here field initializers.
        bindViews();
    }

    @Override
    public void bind(ListItem<?> item) {
        Object data = item.data;
        FilterMapItem mapItem = data instanceof FilterMapItem ? (FilterMapItem) data : null;
        if (mapItem == null) {
            // Items that carry no FilterMapItem leave the holder and its boundItem unchanged.
            return;
        }
        boundItem = mapItem;
        setLabel(mapItem);
        setSelectedStyle(mapItem.hasSigValue("is_set_selected"), mapItem);
    }

    public void setLabel(FilterMapItem boundItem) {
        if (labelView != null) {
            labelView.setText(boundItem.getLabel1());
        }
    }

    public void setSelectedStyle(boolean selected, FilterMapItem boundItem) {
        TextView label;
        int resourceId;
        if (selected) {
            ViewUtils.setTextColorRes(labelView, R.color.white);
            label = labelView;
            if (label == null) return;
            resourceId = R.drawable.red_text_color_bg_with_round_corner;
        } else {
            ViewUtils.setTextColorRes(labelView, R.color.normal_text_color);
            label = labelView;
            if (label == null) return;
            resourceId = R.drawable.f6_color_bg_with_round_corner;
        }
        label.setBackgroundResource(resourceId);
    }

    public void bindViews() {
        labelView = itemView.findViewById(R.id.label1);
    }
}
