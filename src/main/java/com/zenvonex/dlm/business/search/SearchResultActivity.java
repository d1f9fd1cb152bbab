/*
 * Runs the search screen. onCreate binds the views, wires the listeners and the filter controller,
 * loads saved history into the flow layout, and then calls resetFilters to show history while
 * hiding results and filters. doSearch checks the keyword and fills the shared SkuListRequest with
 * the keyword, the first position and the filter params. It then hides the keyboard, moves the
 * trimmed keyword to the top of history (capped at 30), saves it on a thread pool and swaps
 * history for results. For request code 2001, onActivityResult rebuilds a selection string from
 * the static FilterFoldController.filterItems and fires onSelectionChanged only when that string
 * changed.
 */
package com.zenvonex.dlm.business.search;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;
import com.zenvonex.dlm.business.search.pojo.FilterItem;
import com.zenvonex.dlm.business.search.pojo.FilterMapItem;
import com.zenvonex.dlm.business.search.view.SearchResultTabBar;
import com.zenvonex.dlm.business.sku.SkuListAdapter;
import com.zenvonex.dlm.business.view.LoadingView;
import com.zenvonex.dlm.business.view.SearchHistoryFlowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import base.BaseActivity;
import common.DimenUtils;
import ui.ToastUtils;
import decoration.EdgeSpacingDecoration;
import app.search.fold.FilterFoldController;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import app.shop.SkuListRequest;
import tabbar.ChannelTabBar;
import thread.ThreadPool;
import app.search.ui.BackClickListener;
import app.search.ui.ShowKeyboardTask;
import ui.HistoryClickListener;
import app.search.ui.LoadErrorCallback;
import app.search.ui.RefreshDelayListener;
import app.search.ui.LoadMoreListener;
import app.search.ui.SelectionChangedCallback;
import app.search.ui.ResultsUpdateCallback;
import app.search.ui.SaveHistoryTask;
import app.search.ui.SearchClickListener;
import app.search.ui.SearchEditorActionListener;
import app.search.ui.SearchHistory;
import ui.SearchTextWatcher;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SearchResultActivity extends BaseActivity {

  final public static int initialFlag = 0;
  public View titleBarTopSpace;

  public LoadingView loadingView;

  public ImageView backButton;
  public RecyclerView pageList;
  public SmartRefreshLayout refreshLayout;
  public View resultLayout;
  public View historyGroupLayout;
  public TextView historyTitle;
  public SearchHistoryFlowLayout historyLayout;
  public EditText searchEdit;
  public TextView searchButton;
  /**
   * One request object is reused across searches. Its onLoaded and onError callbacks are attached
   * once in onCreate, and each doSearch overwrites keyword, position and extraParams.
   */
  public SkuListRequest searchParams;
  //list adapter
  public SkuListAdapter skuAdapter;

  public SearchResultTabBar tabBar;
  public BaseRecyclerView filterRecyclerView;
  public View foldButton;
  public Boolean keepFilters = false;
  /**
   * Created in onCreate from the tab bar, the second-level filter list and the fold button.
   * resetFilters and doSearch dereference it without a null check.
   */
  public FilterFoldController filterController;

  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    FilterFoldController controller = filterController;
    if (controller != null) {
      // Only request code 2001 is handled. Any other result reaches only the superclass.
      if (requestCode == 2001) {
        // build the current selection as "field|value||" pairs
        StringBuilder builder = new StringBuilder();
        int itemCount = CollectionUtils.sizeOf(FilterFoldController.filterItems);
        // If building the string throws, the exception is swallowed, lastSelection stays as it was
        // and the callback below still runs.
        try {
          for (int i = 0; i < itemCount; i++) {
            FilterItem item = FilterFoldController.filterItems.get(i);
            int mapCount = CollectionUtils.sizeOf(item.getParamMaps());
            for (int j = 0; j < mapCount; j++) {
              FilterMapItem mapItem = item.getParamMaps().get(j);
              // Only non-null map items that report hasSigValue("is_set_selected") contribute. For
              // example, field brand with selected values a and b yields brand|a||brand|b||, in
              // filterItems order and then paramMaps order.
              if (mapItem != null && mapItem.hasSigValue("is_set_selected")) {
                builder.append(item.getParamField());
                builder.append("|");
                builder.append(mapItem.getParamValue());
                builder.append("||");
                Log.i("SearFilterCtr",
                    "result field:" + item.getParamField() + " value:" + mapItem.getParamValue(),
                    null);
              }
            }
          }
          String selection = builder.toString();
          // An unchanged selection returns here, so onSelectionChanged is not invoked.
          if (StringUtils.isEqual(controller.lastSelection, selection)) {
            return;
          }
          controller.lastSelection = selection;
        } catch (Exception e) {
        }
        // Reached when the selection string changed or building it failed, and always called with
        // TRUE.
        Function1<Boolean, Unit> callback = controller.onSelectionChanged;
        if (callback != null) {
          callback.invoke(Boolean.TRUE);
        }
      }
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_result);
    statusBarState = DeviceUtils.StatusBarState.Light;
    titleBarTopSpace = findViewById(R.id.titleBarTopSpace);

    pageList = findViewById(R.id.page_list);
    searchEdit = findViewById(R.id.search_edit);
    searchButton = findViewById(R.id.searchButton);
    backButton = findViewById(R.id.backButton);
    resultLayout = findViewById(R.id.resultLayout);
    historyGroupLayout = findViewById(R.id.historyGroupLayout);
    tabBar = findViewById(R.id.searchResultTabBar);

    filterRecyclerView = findViewById(R.id.filterLevelTwo);
    foldButton = findViewById(R.id.foldButton);
    loadingView = findViewById(R.id.loadingView);
    historyTitle = findViewById(R.id.historyTitle);
    historyLayout = findViewById(R.id.historyLayout);

    ViewUtils.setFakeBold(historyTitle);
    // Sizes the spacer to the status bar height so the title bar content sits below the status
    // bar.
    ViewUtils.setLayoutHeight(titleBarTopSpace, DeviceUtils.getStatusBarHeight(this));

    // The controller must exist before resetFilters runs later in this method, because
    // resetFilters reads its views and fields.
    filterController = new FilterFoldController(tabBar, filterRecyclerView, foldButton);
    searchEdit.requestFocus();
    // Focus is requested first, and the keyboard task runs 200 ms later on the edit field's queue.
    searchEdit.postDelayed(new ShowKeyboardTask(this), 200);
    skuAdapter = new SkuListAdapter(this.pageList);
    pageList.setAdapter(skuAdapter);
    int bothSideOfMargin = DimenUtils.getDimensionPixelSize(R.dimen.list_item_decoration_space_height);
    // The same dimension is used for the left, right and bottom insets, with no top inset.
    EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(
        new Rect(bothSideOfMargin, 0, bothSideOfMargin, bothSideOfMargin));
    decoration.keepTopEdge = true;
    decoration.keepBottomEdge = true;
    pageList.addItemDecoration(decoration);

    refreshLayout = findViewById(R.id.refreshLayout);
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    // Pull-to-refresh and load-more are handled by listeners that hold this activity.
    refreshLayout.setOnRefreshListener(new RefreshDelayListener(this));

    refreshLayout.setRefreshFooter(new ClassicsFooter(this));
    refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));
    // Back and search taps go through ViewUtils' throttled listener wrapper.
    ViewUtils.setThrottledClickListener(backButton, new BackClickListener(this));
    ViewUtils.setThrottledClickListener(searchButton, new SearchClickListener(this));
    searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this));
    searchEdit.addTextChangedListener(new SearchTextWatcher(this));
    historyLayout.setClickListener(new HistoryClickListener(this));
    // onActivityResult also invokes this callback when the fold dialog returns a changed
    // selection.
    filterController.onSelectionChanged = new SelectionChangedCallback(this);
    // History is loaded before resetFilters, which checks historyLayout's data size to decide
    // whether to show the history group.
    List<String> list = SearchHistory.Holder.instance.getHistory();
    historyLayout.setData(list);
    resetFilters();
    // The request is built after resetFilters, and its callbacks are set once here. Later searches
    // change only its fields.
    searchParams = new SkuListRequest();
    searchParams.onLoaded = new ResultsUpdateCallback(this);
    searchParams.onError = new LoadErrorCallback(this);
  }

  /**
   * Returns the screen to its pre-search state: results hidden, the history group shown only if
   * history has entries, and every filter view and all controller state cleared. With empty
   * history the group's visibility is left as it was.
   */
  public final void resetFilters() {
    if (resultLayout != null) {
      // INVISIBLE rather than GONE keeps the result layout's space in the layout.
      resultLayout.setVisibility(View.INVISIBLE);
    }
    if (historyLayout.getDataSize() > 0) {
      if (historyGroupLayout != null) {
        historyGroupLayout.setVisibility(View.VISIBLE);
      }
    }
    // hide the filter views and clear the filter state
    FilterFoldController controller = filterController;
    View tabBarView = controller.tabBar;
    if (tabBarView != null) {
      tabBarView.setVisibility(View.GONE);
    }
    View levelTwoView = controller.recyclerView;
    if (levelTwoView != null) {
      levelTwoView.setVisibility(View.GONE);
    }
    View foldView = controller.foldView;
    if (foldView != null) {
      foldView.setVisibility(View.GONE);
    }
    ChannelTabBar controllerTabBar = controller.tabBar;
    controllerTabBar.tabList = null;
    controllerTabBar.selectedIndex = 0;
    controller.tabsInitialized = false;
    controller.tabChanged = false;
    controller.isGroupMode = false;
    controller.currentItem = null;
    // filterItems is static, so clearing it also empties what onActivityResult iterates and what
    // FoldFilterDialog copies.
    FilterFoldController.filterItems = null;
    Log.i("SearFilterCtr", "------ reset()", null);
    controller.hasSelection = false;
    // Reset to empty, so a later 2001 result with nothing selected builds an empty string,
    // matches, and returns without firing the callback.
    controller.lastSelection = "";
    // Called last, after every flag above has been cleared.
    controller.refreshFoldButton();
  }

  /**
   * Starts a fresh search from the edit text. Empty input shows a toast and changes nothing else.
   * Otherwise the request is filled and reset, the keyboard is hidden, history is updated, and
   * results replace history on screen.
   */
  public final void doSearch() {
    String keyword = searchEdit.getText().toString();
    if (StringUtils.isEmpty(keyword)) {
      ToastUtils.show(this.searchEdit.getContext(), "请输入搜索内容");
      return;
    }
    // The untrimmed text is sent, and position goes back to 1 for a new search.
    searchParams.keyword = keyword;
    searchParams.position = 1;
    // The current filter choices become the request's extra params.
    searchParams.extraParams = filterController.collectParams();
    if (loadingView != null) {
      loadingView.setVisibility(View.VISIBLE);
    }
    keepFilters = false;
    searchParams.reset();
    View inputView = searchEdit;
    // Hides the soft keyboard through the edit field's window token, then drops focus so the field
    // stops editing.
    InputMethodManager inputMethodManager = (InputMethodManager) inputView.getContext()
        .getSystemService(INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(inputView.getWindowToken(), 0);
    }
    searchEdit.clearFocus();
    SearchHistory history = SearchHistory.Holder.instance;
    String trimmed = keyword.trim();
    List<String> list;
    // A keyword that trims to empty stays out of history, while the search above still proceeds
    // with the raw text.
    if (!StringUtils.isEmpty(keyword) && !StringUtils.isEmpty(trimmed)) {
      // move the keyword to the top, keep at most 30 entries
      list = history.getHistory();
      // Removing first prevents duplicates. For example, history [b, a, c] with keyword " a "
      // becomes [a, b, c]. With 31 entries, index 30 is removed until 30 remain.
      list.remove(trimmed);
      list.add(0, trimmed);
      while (list.size() > 30) {
        list.remove(30);
      }
      ThreadPool pool = ThreadPool.Holder.INSTANCE;
      // The changed list is saved off the main thread by SaveHistoryTask on the shared pool.
      pool.executor.execute(new SaveHistoryTask(history));
    } else {
      list = history.getHistory();
    }
    // Runs in both branches, so the layout always reflects the current history.
    historyLayout.setData(list);
    if (resultLayout != null) {
      resultLayout.setVisibility(View.VISIBLE);
    }
    if (historyGroupLayout != null) {
      historyGroupLayout.setVisibility(View.GONE);
    }
  }
}
