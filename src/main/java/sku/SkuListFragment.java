package sku;

import a5.RefreshLayout;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import c2.ThreadPool;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.pojo.SkuListResultData;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.SkuListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d.DimenUtils;
import app.util.CollectionUtils;
import d5.OnLoadMoreListener;
import d5.OnRefreshListener;

import app.dialog.BaseFragment;

import decoration.EdgeSpacingDecoration;

import java.util.List;

import app.shop.SkuListLoader;
import app.shop.SkuListPrefetchTask;

import u2.DataCache;

import w4.RefreshFooterView;

import y4.RefreshHeaderView;

import app.func.Function1;
import app.func.Function2;

/**
 * Paged SKU list with pull-to-refresh and load-more.
 */
public class SkuListFragment extends BaseFragment {

    public RefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SkuListAdapter skuAdapter;

    public String params; // 数据来源参数
    public SkuListLoader dataLoader;

    @Override
    public int getLayoutId() {
        return R.layout.view_main_list_fragment_layout;
    }

    @Override
    public void parseArguments(Bundle arguments) {
        SkuConfObj obj = (SkuConfObj) arguments.getSerializable("sku_conf_obj_key");
        if (obj != null) {
            // Without a SkuConfObj under this key, params stays null and is passed to the loader
            // as the keyword.
            params = obj.getParams();
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public void initViews(View contentView) {
        recyclerView = contentView.findViewById(R.id.page_list);
        skuAdapter = new SkuListAdapter(recyclerView);
        recyclerView.setAdapter(skuAdapter);
        int space = DimenUtils.getPixelSize(R.dimen.list_item_decoration_space_height);
        EdgeSpacingDecoration decor = new EdgeSpacingDecoration(new Rect(space, 0, space, space));
        decor.keep_top_edge = true;
        decor.keep_bottom_edge = true;
        recyclerView.g(decor);

        refreshLayout = (RefreshLayout) contentView.findViewById(R.id.refreshLayout);
        refreshLayout.e(new RefreshHeaderView(contentView.getContext()));
        refreshLayout.c(new RefreshFooterView(contentView.getContext()));
        refreshLayout.n(new OnRefreshListener() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // dataLoader is set only in loadData, so a pull before that sends no request.
                if (dataLoader != null) {
                    SkuListFragment.this.refreshLayout.p();
                    // Paging is reset so the request starts again from the first page.
                    dataLoader.page = 1;
                    dataLoader.resultList.clear();
                    dataLoader.hasMore = true;
                    dataLoader.requestPage();
                }
                ((SmartRefreshLayout)refreshLayout).A(3000);
            }
        });
        refreshLayout.f(new OnLoadMoreListener() {
            @Override
            public void a(RefreshLayout refreshLayout) {
                // Load-more leaves page, resultList and hasMore as they are.
                if (dataLoader != null)
                    dataLoader.requestPage();
                ((SmartRefreshLayout)refreshLayout).y(3000);
            }
        });
    }

    @Override
    public void loadData() {
        dataLoader = new SkuListLoader();
        dataLoader.keyword = params;
        dataLoader.onResult = new Function2() {
            @Override
            public Object invoke(Object skuObjs, Object isFirstPage) {
                List list = (List) skuObjs;
                // The adapter list is replaced, not appended to, so each call must pass the whole
                // list to show.
                skuAdapter.dataList.clear();
                CollectionUtils.addAll(skuAdapter.dataList, list);
                skuAdapter.r();
                if ((Boolean) isFirstPage) {
                    refreshLayout.b();
                } else {
                    refreshLayout.g();
                }
                if (!dataLoader.hasMore) {
                    refreshLayout.a(true);
                }
                return null;
            }
        };
        dataLoader.onError = new Function1() {
            @Override
            public Object invoke(Object isFirstPage) {
                if ((Boolean) isFirstPage) {
                    refreshLayout.d(false);
                } else {
                    refreshLayout.k(false);
                }
                return null;
            }
        };

        // Show cached data at once, otherwise run the prefetch task on the thread pool
        DataCache cache = DataCache.Holder.INSTANCE;
        Object cached = cache.map.get(dataLoader.getCacheKey());
        // A value of another type under the key counts as no cache.
        SkuListResultData data = cached instanceof SkuListResultData ? (SkuListResultData) cached : null;
        // An empty cached list also counts as a miss.
        if (data != null && CollectionUtils.size(data.getList()) > 0) {
            Function2 onResult = dataLoader.onResult;
            if (onResult != null) {
                List<SkuObj> list = data.getList();
                // Cached data is passed as not being the first page.
                onResult.invoke(list, Boolean.FALSE);
            }
        } else {
            ThreadPool.Holder.INSTANCE.executor.execute(new SkuListPrefetchTask(dataLoader));
        }

        // The first page is requested in both cases, with the same reset as pull-to-refresh.
        dataLoader.page = 1;
        dataLoader.resultList.clear();
        dataLoader.hasMore = true;
        dataLoader.requestPage();
    }






}
