/*
 * Full-screen filter picker built from a snapshot of the static FilterFoldController.filterItems.
 * It finishes at once when that list is empty, and otherwise flattens each group into a section
 * title row followed by its value rows in a three-column grid. Value rows get localGroupId set to
 * their group's index, while title rows use -1 and the type local_section_type, so the adapter can
 * tell rows apart. Background, close, content, reset and submit clicks go to listeners holding
 * this activity, and item taps go through ItemToggleAction.
 */
package com.zenvonex.dlm.business.search.view;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;
import com.zenvonex.dlm.business.search.pojo.FilterItem;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;
import com.zenvonex.dlm.business.search.view.adapter.FilterMapItemAdapter;

import base.BaseActivity;
import fold.BackgroundAreaClickListener;
import fold.ContentClickListener;
import app.search.fold.FilterFoldController;
import app.search.fold.FoldClearClickListener;
import fold.FoldSpanSizeLookup;
import app.search.fold.ItemToggleAction;
import fold.SubmitClickListener;
import fold.TopCloseClickListener;
import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function2;

public class FoldFilterDialog extends BaseActivity {
  public FilterMapItemAdapter filterAdapter;

  public List<FilterItem> filterItems;
  public View backgroundArea;
  public View content;
  public View topCloseButton;
  public BaseRecyclerView recyclerView;
  public View resetButton;
  public View submitButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.statusBarState = DeviceUtils.StatusBarState.Light;
    // The list itself is copied, so a later reassignment of the static field does not alter this
    // dialog's list. The FilterItem objects inside are still shared and edited in place.
    filterItems = CollectionUtils.isEmpty(FilterFoldController.filterItems)
        ? null
        : new ArrayList<>(FilterFoldController.filterItems);
    if (filterItems == null) {
      this.finish();
      return;
    }
    // The layout is inflated only after the empty check, so a dialog with no data never builds its
    // views.
    setContentView(R.layout.dialog_fold_filter_layout);
    backgroundArea = findViewById(R.id.backgroundArea);
    content = findViewById(R.id.content);
    topCloseButton = findViewById(R.id.topCloseButton);
    recyclerView = findViewById(R.id.recyclerView);
    resetButton = findViewById(R.id.resetButton);
    submitButton = findViewById(R.id.submitButton);
    ViewUtils.setThrottledClickListener(backgroundArea, new BackgroundAreaClickListener(this));
    ViewUtils.setThrottledClickListener(topCloseButton, new TopCloseClickListener(this));
    ViewUtils.setThrottledClickListener(content, new ContentClickListener(this));
    ViewUtils.setThrottledClickListener(resetButton, new FoldClearClickListener(this));
    ViewUtils.setThrottledClickListener(submitButton, new SubmitClickListener(this));

    // Three columns, with row widths decided by FoldSpanSizeLookup.
    GridLayoutManager manager = new GridLayoutManager(content.getContext(), 3);
    manager.setSpanSizeLookup(new FoldSpanSizeLookup(this, 1, 3));
    recyclerView.setLayoutManager(manager);
    filterAdapter = new FilterMapItemAdapter();
    recyclerView.setAdapter(filterAdapter);
    filterAdapter.recyclerView = recyclerView;
    List<FilterMapItem> all = new ArrayList<FilterMapItem>();
    int sizeOf1stLevel = CollectionUtils.sizeOf(filterItems);
    if (sizeOf1stLevel != 0) {
      //循环筛选项
      for (int i = 0; i < sizeOf1stLevel; i++) {
        FilterItem item = filterItems.get(i);
        // For example, groups Brand with 2 values and Price with 3 give title(Brand), two values
        // with group 0, title(Price), and three values with group 1: seven rows in all.
        FilterMapItem sectionTitle = new FilterMapItem();
        sectionTitle.setLabel1(item.getName());
        sectionTitle.setLocalGroupId(-1);
        sectionTitle.setType("local_section_type");
        //section item
        all.add(sectionTitle);
        //section children item
        List<FilterMapItem> sectionChildren = item.getParamMaps();
        int sizeOf2ndLevel = CollectionUtils.sizeOf(sectionChildren);
        if (sizeOf2ndLevel != 0) {
          //增加localGroupId
          for (int j = 0; j < sizeOf2ndLevel; j++) {
            FilterMapItem itemInside = sectionChildren.get(j);
            if (itemInside != null) {
              // This changes the shared FilterMapItem objects, so the group ids stay on the items
              // the controller's list also holds.
              itemInside.setLocalGroupId(i);
            }
          }
        }
        CollectionUtils.addAllNotEmpty(all, item.getParamMaps());
      }
    }
    // Adapter data is cleared and refilled before rebuildItems, so the rebuild sees the full
    // flattened list.
    this.filterAdapter.data.clear();
    CollectionUtils.addAllNotEmpty(this.filterAdapter.data, all);
    this.filterAdapter.rebuildItems();
    this.filterAdapter.itemClickListener = (Function2) new ItemToggleAction(this);

  }
}
