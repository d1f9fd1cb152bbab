/*
 * Tab bar of FilterItem tabs that supplies its colours, layout and spacing to BaseTabBar through
 * overrides. Normal and selected text use the same colour, and tab and inner padding both take
 * ChannelTabBar.listLeftPadding, with edge spacing from the D23 dimension.
 */
package com.zenvonex.dlm.business.search.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

import common.DimenUtils;
import tabbar.BaseTabBar;
import tabbar.ChannelTabBar;

public class SearchResultTabBar extends BaseTabBar<FilterItem> {

  public SearchResultTabBar(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public void loadColors() {
    normalTextColor = getResources().getColor(R.color.normal_text_color);
    selectedTextColor = getResources().getColor(R.color.normal_text_color);
  }

  @Override
  public int getLayoutId() {
    return R.layout.view_tab_bar_type_two_layout;
  }

  @Override
  public void initPadding() {
    edgeSpacing = DimenUtils.getDimensionPixelSize(R.dimen.D23);
    innerPadding = tabPadding = ChannelTabBar.listLeftPadding;
  }
}
