/*
 * Serializable filter group from a search: a named parameter field with its choices as
 * FilterMapItem entries and as plain strings, plus group id, floor, style and sub id. As a tab-bar
 * item it never shows a red dot, and clearRedDot does nothing.
 */
package com.zenvonex.dlm.business.search.pojo;

import model.BaseItem;
import tabbar.RedDotItem;

import java.io.Serializable;
import java.util.List;

public class FilterItem extends BaseItem implements Serializable, RedDotItem {

  private static final long serialVersionUID = 7411689207905757605L;
  public String group_id;
  public int floor;
  public String name;
  public String sub_id;
  public String style;
  public String param_field;
  public List<FilterMapItem> param_maps;
  public List<String> param_values;

  @Override
  public boolean isShowRedDot() {
    return false;
  }

  @Override
  public void clearRedDot() {
  }

  public int getFloor() {
    return floor;
  }

  public String getGroupId() {
    return group_id;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getParamField() {
    return param_field;
  }

  public List<FilterMapItem> getParamMaps() {
    return param_maps;
  }

  public List<String> getParamValues() {
    return param_values;
  }

  public String getStyle() {
    return style;
  }

  public String getSubId() {
    return sub_id;
  }

}
