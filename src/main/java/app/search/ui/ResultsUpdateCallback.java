package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.zenvonex.dlm.business.search.pojo.FilterItem;
import com.zenvonex.dlm.business.sku.SkuListAdapter;

import app.list.PageAdapter;
import app.search.fold.FilterFoldController;
import app.shop.SkuListRequest;
import app.util.CollectionUtils;
import app.util.StringUtils;

import java.util.List;

import kotlin.jvm.functions.Function4;

/**
 * Applies one result set. It replaces the product list and updates the filter UI unless this is a
 * pull-up load. Every call ends with the no-more-data check.
 */
public class ResultsUpdateCallback implements Function4 {
    public final SearchResultActivity activity;

    public ResultsUpdateCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object list, Object filterTabs, Object filterValues, Object pullUpFlag) {
        List resultList = (List) list;
        List tabs = (List) filterTabs;
        List flatList = (List) filterValues;
        Boolean isPullUp = (Boolean) pullUpFlag;
        // 关闭进度条
        View progressView = activity.loadingView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        // 更新列表数据
        SkuListAdapter adapter = activity.skuAdapter;
        // setData replaces the list, so the adapter shows only this result set and never appends to
        // the old one.
        adapter.setData(resultList).rebuildItems();

        // 处理过滤更新
        if (isPullUp) {
            activity.refreshLayout.finishLoadMore(true);
        } else {
            FilterFoldController ctrl = activity.filterController;
            Boolean keepFilters = activity.keepFilters;
            // With no tabs, the fold is hidden, but only after tabs were set up on an earlier call
            // and tabChanged is set.
            if (CollectionUtils.isEmpty(tabs)) {
                if (ctrl.tabsInitialized && ctrl.tabChanged) {
                    View stripView = ctrl.recyclerView;
                    if (stripView != null) {
                        stripView.setVisibility(View.GONE);
                    }
                    // A null or false keepFilters means a fresh search: take the new flat values
                    // and drop the old selection. True keeps both.
                    if (keepFilters == null || !keepFilters) {
                        FilterFoldController.filterItems = flatList;
                        ctrl.hasSelection = false;
                        ctrl.lastSelection = "";
                    }
                    ctrl.refreshFoldButton();
                    if (CollectionUtils.isEmpty(flatList)) {
                        View valuesView = ctrl.foldView;
                        if (valuesView != null) {
                            valuesView.setVisibility(View.GONE);
                        }
                    } else {
                        View valuesView = ctrl.foldView;
                        if (valuesView != null) {
                            valuesView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                boolean initialized = ctrl.tabsInitialized;
                // The first non-empty tab list only fills and shows the tab layout. Fold filters
                // are updated only on later calls, and only when tabChanged is set.
                if (!initialized) {
                    View tabView = ctrl.tabBar;
                    if (tabView != null) {
                        tabView.setVisibility(View.VISIBLE);
                    }
                    ctrl.tabBar.setTabList(tabs);
                    ctrl.tabsInitialized = true;
                } else if (initialized && ctrl.tabChanged) {
                    View stripView = ctrl.recyclerView;
                    if (stripView != null) {
                        stripView.setVisibility(View.VISIBLE);
                    }
                    if (keepFilters == null || !keepFilters) {
                        FilterFoldController.filterItems = flatList;
                        ctrl.hasSelection = false;
                        ctrl.lastSelection = "";
                    }
                    ctrl.refreshFoldButton();
                    // 首个筛选项没有可选值时标记为已选中
                    FilterItem item = (FilterItem) CollectionUtils.getItemAt(tabs, 0);
                    // && binds tighter than ||, so this matches a first tab with no values or with
                    // exactly one empty value. ["a"] or two entries do not match.
                    if (item != null && (CollectionUtils.isEmpty(item.getParamValues())
                            || CollectionUtils.sizeOf(item.getParamValues()) == 1
                            && StringUtils.isEmpty(CollectionUtils.getItemAt(item.getParamValues(), 0)))) {
                        item.setSigValue("is_set_selected");
                    }
                    PageAdapter filterAdapter = ctrl.adapter;
                    filterAdapter.setData(tabs).rebuildItems();
                    // This checks the static filterItems, which still holds earlier values when
                    // keepFilters kept them.
                    if (CollectionUtils.isEmpty(FilterFoldController.filterItems)) {
                        View valuesView = ctrl.foldView;
                        if (valuesView != null) {
                            valuesView.setVisibility(View.GONE);
                        }
                    } else {
                        View valuesView = ctrl.foldView;
                        if (valuesView != null) {
                            valuesView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

        // 更新加载更多状态
        SkuListRequest request = activity.searchParams;
        // Runs for pull-up and fresh loads alike. searchParams must already be set when results
        // arrive.
        activity.refreshLayout.setNoMoreData(!request.hasMore);
        return null;
    }

}
