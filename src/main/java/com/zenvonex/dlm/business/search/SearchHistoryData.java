/*
 * Serializable holder for a list of search history strings. The list is created on first read, so
 * getHistoryData never returns null.
 */
package com.zenvonex.dlm.business.search;

import app.util.CollectionUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SearchHistoryData implements Serializable {

  private static final long serialVersionUID = -2993282880872617537L;
  private List<String> historyData;

  public List<String> getHistoryData() {
    if (historyData == null) {
      historyData = new ArrayList<>();
    }
    return historyData;
  }

  public void setHistoryData(List<String> historyData) {
    // The input is copied before the clear, so passing this object's own list back in keeps its
    // entries. A null or empty input leaves an empty list.
    List<String> items = historyData == null ? null : new ArrayList<>(historyData);
    getHistoryData().clear();
    if (!CollectionUtils.isEmpty(items)) {
      getHistoryData().addAll(items);
    }
  }

}
