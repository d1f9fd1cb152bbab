/*
 * Holds one row of a search filter list in one of two modes fixed at construction. One mode shows
 * a filter name that turns red when the item carries the selected flag; the other shows an
 * activity image loaded from the item's image path. contentView and boundData change meaning with
 * the mode, so code that casts them must check the mode first. Subclasses add views through
 * bindViews and extend setSelected.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuActivityObj;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

import app.home.ActivityItem;
import app.list.ListItem;
import app.list.ListViewHolder;
import ui.ToastUtils;
import app.util.StringUtils;
import app.util.ViewUtils;
import config.ApiConfig;
import login.DelegatingClickListener;

public class FilterViewHolder extends ListViewHolder {
    public static final int DEFAULT_STYLE = 0;

    // FilterItem in mode 0, SkuActivityObj in mode 1
    public Object boundData;
    // 1 shows an activity image, any other value shows a filter name
    public final int mode;
    // Name TextView in mode 0, image ImageView in mode 1
    public Object contentView;

    public FilterViewHolder(View view, int mode) {
        super(view);
        this.mode = mode;
        switch (mode) {
            case 1:
                contentView = (ImageView) view.findViewById(R.id.adjustImageView);
                // Clicks are throttled and forwarded to this holder; the name mode sets no click
                // listener here.
                ViewUtils.setThrottledClickListener((View) contentView, new DelegatingClickListener(this));
                break;
            default:
                // Overridable and called from the constructor, so subclass fields it sets must
                // have no initializers.
                bindViews();
                break;
        }
    }

    @Override
    public void bind(ListItem<?> item) {
        switch (mode) {
            case 0:
                // Matches FilterNormalItem and its radio and ranks-two subclasses; any other item
                // leaves the holder as it was.
                if (item instanceof FilterNormalItem) {
                    FilterItem filterItem = ((FilterNormalItem) item).data;
                    if (filterItem != null) {
                        boundData = filterItem;
                        TextView nameView = (TextView) contentView;
                        if (nameView != null) {
                            nameView.setText(filterItem.getName());
                        }
                        setSelected(filterItem.hasSigValue("is_set_selected"), filterItem);
                    }
                }
                return;
            default:
                if (item instanceof ActivityItem) {
                    SkuActivityObj activityObj = ((ActivityItem) item).data;
                    if (activityObj != null) {
                        boundData = activityObj;
                        bindActivityObj(activityObj);
                    }
                }
                return;
        }
    }

    public void setSelected(boolean selected, FilterItem boundData) {
        // Only the name colour changes here; subclasses call this first and then update their own
        // icons.
        ViewUtils.setTextColorRes((TextView) contentView, selected ? R.color.red_text_color : R.color.normal_text_color);
    }

    public void bindViews() {
        contentView = (TextView) itemView.findViewById(R.id.name);
    }

    private void bindActivityObj(SkuActivityObj activityObj) {
        String imgUrl = activityObj.getImage();
        // Relative image paths are resolved against the API base URL
        if (!StringUtils.isEmpty(imgUrl) && imgUrl.indexOf("/", 0) == 0) {
            // For example, "/img/a.png" becomes the base URL followed by "/img/a.png"; an empty
            // path, or one not starting with a slash, is passed on unchanged.
            imgUrl = ApiConfig.baseUrl + imgUrl;
        }
        final ImageView imageView = (ImageView) contentView;
        if (imageView != null) {
            ToastUtils.loadImage(imageView, imgUrl, imageView);
        }
    }
}
