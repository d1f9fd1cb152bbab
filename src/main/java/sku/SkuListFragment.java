/*
 * Shows a paged SKU list from a SkuListLoader in a RecyclerView inside a pull-to-refresh layout.
 * parseArguments takes the loader keyword from a SkuConfObj argument. initViews builds the
 * adapter, item spacing, header, footer and the refresh and load-more listeners. loadData creates
 * the loader and connects its result and error callbacks to the adapter and the refresh layout. It
 * then shows cached results or starts a prefetch task, and requests page 1. The callbacks use
 * skuAdapter and refreshLayout, so initViews must have run before they fire.
 */
package sku;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import thread.ThreadPool;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.pojo.SkuListResultData;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.SkuListAdapter;

import common.DimenUtils;
import app.util.CollectionUtils;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.dialog.BaseFragment;

import decoration.EdgeSpacingDecoration;

import java.util.List;

import app.shop.SkuListLoader;
import app.shop.SkuListPrefetchTask;

import app.store.DataCache;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import com.scwang.smart.refresh.header.ClassicsHeader;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Paged SKU list with pull-to-refresh and load-more.
 */
public class SkuListFragment extends BaseFragment {

    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SkuListAdapter skuAdapter;

    /**
     * Stays null when the argument holds no object; loadData passes it to the loader as keyword.
     */
    public String params; // 数据来源参数
    public SkuListLoader dataLoader;

    @Override
    public int getLayoutId() {
        return R.layout.view_main_list_fragment_layout;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        // The key must hold a SkuConfObj or nothing; any other type throws ClassCastException.
        SkuConfObj obj = (SkuConfObj) arguments.getSerializable("sku_conf_obj_key");
        if (obj != null) {
            params = obj.getParams();
        }
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.page_list);
        skuAdapter = new SkuListAdapter(recyclerView);
        recyclerView.setAdapter(skuAdapter);
        int space = DimenUtils.getDimensionPixelSize(R.dimen.list_item_decoration_space_height);
        // Spacing on the left, right and bottom of each item, with none on top.
        EdgeSpacingDecoration decor = new EdgeSpacingDecoration(new Rect(space, 0, space, space));
        decor.keepTopEdge = true;
        decor.keepBottomEdge = true;
        recyclerView.addItemDecoration(decor);

        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(contentView.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(contentView.getContext()));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The listeners check for null because dataLoader is only set in loadData.
                if (dataLoader != null) {
                    // A refresh resets the loader to page 1 with no items and hasMore true, so the
                    // request starts over. resetNoMoreData turns load-more back on after an
                    // earlier setNoMoreData(true).
                    SkuListFragment.this.refreshLayout.resetNoMoreData();
                    dataLoader.page = 1;
                    dataLoader.items.clear();
                    dataLoader.hasMore = true;
                    dataLoader.requestPage();
                }
                // Ends the refresh after a 3000 ms delay even if no callback arrives or there is
                // no loader.
                refreshLayout.finishRefresh(3000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page, items and hasMore as they are.
                if (dataLoader != null)
                    dataLoader.requestPage();
                refreshLayout.finishLoadMore(3000);
            }
        });
    }

    @Override
    public void loadData() {
        dataLoader = new SkuListLoader();
        dataLoader.keyword = params;
        dataLoader.onResult = new Function2() {
            @Override
            public Object invoke(Object skuObjs, Object isAppend) {
                List list = (List) skuObjs;
                // The adapter data is replaced rather than appended to, so the list passed in must
                // hold every page to be shown.
                skuAdapter.data.clear();
                CollectionUtils.addAllNotEmpty(skuAdapter.data, list);
                skuAdapter.rebuildItems();
                // isAppend decides which indicator to close: the load-more footer or the refresh
                // header.
                if ((Boolean) isAppend) {
                    refreshLayout.finishLoadMore();
                } else {
                    refreshLayout.finishRefresh();
                }
                // Once the loader reports no more pages, the footer stops offering load-more until
                // the next refresh resets it.
                if (!dataLoader.hasMore) {
                    refreshLayout.setNoMoreData(true);
                }
                return null;
            }
        };
        dataLoader.onError = new Function1() {
            @Override
            public Object invoke(Object isAppend) {
                // Passing false marks the refresh or load-more as failed.
                if ((Boolean) isAppend) {
                    refreshLayout.finishLoadMore(false);
                } else {
                    refreshLayout.finishRefresh(false);
                }
                return null;
            }
        };

        // Show cached data at once, otherwise run the prefetch task on the thread pool
        DataCache cache = DataCache.Holder.INSTANCE;
        Object cached = cache.map.get(dataLoader.cacheKey());
        // An entry that is missing or of another type counts as a miss.
        SkuListResultData data = cached instanceof SkuListResultData ? (SkuListResultData) cached : null;
        if (data != null && CollectionUtils.sizeOf(data.getList()) > 0) {
            Function2 onResult = dataLoader.onResult;
            if (onResult != null) {
                List<SkuObj> list = data.getList();
                // Cached data is passed as the first page.
                onResult.invoke(list, Boolean.FALSE);
            }
        } else {
            ThreadPool.Holder.INSTANCE.executor.execute(new SkuListPrefetchTask(dataLoader));
        }

        // In both branches the loader is then reset and page 1 requested, so the result from that
        // request replaces any cached list already shown.
        dataLoader.page = 1;
        dataLoader.items.clear();
        dataLoader.hasMore = true;
        dataLoader.requestPage();
    }
}
