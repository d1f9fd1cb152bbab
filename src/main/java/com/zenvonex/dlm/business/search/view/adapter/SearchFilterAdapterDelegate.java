/*
 * Turns raw objects into list items and view types back into holders. Each item's getViewType
 * returns the layout id that createItemHolder receives as viewType. That id is used both to
 * inflate the row and to choose the holder class, so a new filter style needs an item class, a
 * layout and a holder case here. An object of the wrong class for the type fails in the cast.
 */
package com.zenvonex.dlm.business.search.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuActivityObj;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

import app.home.ActivityItem;
import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;

/**
 * Builds the list items and holders for one search filter list; the fixed type decides both what
 * toListItem makes and what createItemHolder makes.
 */
public final class SearchFilterAdapterDelegate extends PageAdapter {
  // 0 builds filter items, any other value builds activity items
  public final int type;

  public SearchFilterAdapterDelegate(int type) {
    this.type = type;
  }

  @Override
  public ListItem toListItem(Object obj) {
    switch (this.type) {
      case 0:
        FilterItem data = (FilterItem) obj;
        // The filter's style picks the layout; unknown styles fall back to the normal one
        String style = data.getStyle();
        if (style != null) {
          int hashCode = style.hashCode();
          // The hash check only narrows the choice and equals decides, so just the exact texts
          // "ranks_two", "filter_normal" and "radio_normal" select a class. A null style also gets
          // FilterNormalItem.
          if (hashCode != -2103556693) {
            if (hashCode != -695167090) {
              if (hashCode == -623841324 && style.equals("ranks_two")) {
                return new FilterRanksTwoItem(data);
              }
            } else if (style.equals("filter_normal")) {
              return new FilterNormalItem(data);
            }
          } else if (style.equals("radio_normal")) {
            return new FilterRadioItem(data);
          }
        }
        return new FilterNormalItem(data);
      default:
        SkuActivityObj activityObj = (SkuActivityObj) obj;
        return new ActivityItem(activityObj);
    }
  }

  @Override
  public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
    switch (this.type) {
      case 0:
        switch (viewType) {
          case R.layout.item_search_filter_type_one_layout:
            View typeOneView = ListViewHolder.inflateView(parent, viewType);
            return new FilterViewHolder(typeOneView, 0);
          case R.layout.item_search_filter_type_radio_layout:
            View radioView = ListViewHolder.inflateView(parent, viewType);
            return new FilterRadioHolder(radioView);
          case R.layout.item_search_filter_type_ranks_two_layout:
            View ranksTwoView = ListViewHolder.inflateView(parent, viewType);
            return new FilterRanksTwoHolder(ranksTwoView);
          // Unlisted view types still inflate their own layout but get a plain name holder in mode
          // 0.
          default:
            View defaultView = ListViewHolder.inflateView(parent, viewType);
            return new FilterViewHolder(defaultView, 0);
        }
      default:
        // Every activity row uses the image mode, whatever its view type.
        View activityView = ListViewHolder.inflateView(parent, viewType);
        return new FilterViewHolder(activityView, 1);
    }
  }
}
