/*
 * Shows one tab's notice list inside a SmartRefreshLayout with pull-to-refresh and load-more,
 * paging through a NoticeListLoader filtered by the tab's "from" value. The loader's page callback
 * toggles the empty view, replaces the adapter data and ends the matching refresh animation. The
 * failure callback ends that animation with success set to false. Both callbacks use adapter and
 * refreshLayout, which are assigned in initViews. A refresh resets the loader to page 1 and clears
 * its items; load-more only asks for the next page.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.dialog.BaseFragment;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import app.user.NoticeListLoader;
import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageListFragment extends BaseFragment {

    /**
     * Created in loadData and null until then, which is why both refresh listeners check it.
     */
    public NoticeListLoader dataLoader;

    /**
     * The tab this list belongs to, read from the arguments. It is null when the factory passed no
     * NoticeNumObj.
     */
    public NoticeNumObj notice;

    public RecyclerView recyclerView;
    public View emptyLayout;
    public MessageListAdapter adapter;
    public SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.view_message_list_fragment_layout;
    }

    @Override
    public void parseArguments(Bundle args) {
        // 提取参数
        notice = (NoticeNumObj) args.getSerializable("notice_num_obj_key");
    }

    @Override
    public void loadData() {
        Map<String, String> extraParams = new HashMap<>();
        // With no notice or a null from value, the map stays empty, and no "from" entry is sent to
        // the loader.
        if(notice != null && notice.getFrom() != null) {
            extraParams.put("from", notice.getFrom());
        }
        dataLoader = new NoticeListLoader();
        dataLoader.extraParams = extraParams;
        dataLoader.onPageLoaded = (newItems, loadMore) -> {
            if(CollectionUtils.isEmpty(newItems)) {
                if(emptyLayout != null) emptyLayout.setVisibility(View.VISIBLE);
            } else {
                if(emptyLayout != null) emptyLayout.setVisibility(View.GONE);
            }
            // The adapter's data is replaced by the delivered list on every callback, not
            // appended.
            adapter.setData(newItems).rebuildItems();
            // The loadMore flag picks which animation to close: the footer for a next page, the
            // header for page 1.
            if(loadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            // When the loader reports no more pages, the footer switches to its no-more-data
            // state. A pull-to-refresh clears that state again through resetNoMoreData.
            if(!dataLoader.hasMore) {
                refreshLayout.setNoMoreData(true);
            }
            return null;
        };
        // isNext chooses which animation ends. Passing false marks it as finished without success.
        dataLoader.onResult = (isNext) -> {
            if(isNext) {
                refreshLayout.finishLoadMore(false);
            } else {
                refreshLayout.finishRefresh(false);
            }
            return null;
        };
        // 首次加载
        dataLoader.page = 1;
        dataLoader.items.clear();
        dataLoader.hasMore = true;
        dataLoader.loadNextPage();
    }

    @Override
    public void initViews(View view) {
        emptyLayout = view.findViewById(R.id.emptyLayout);
        // 初始化View
        recyclerView = view.findViewById(R.id.page_list);
        // 初始化数据
        adapter = new MessageListAdapter();
        recyclerView.setAdapter(adapter);
        // 获取刷新布局
        refreshLayout = view.findViewById(R.id.refreshLayout);
        // 设置刷新头和加载更多布局
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // 设置刷新和加载更多监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if(dataLoader != null) {
                    // Clears the earlier end-of-list state so load-more works again after a
                    // refresh.
                    MessageListFragment.this.refreshLayout.resetNoMoreData();
                    dataLoader.page = 1;
                    dataLoader.items.clear();
                    dataLoader.hasMore = true;
                    dataLoader.loadNextPage();
                }
                // Schedules the header to close after 3000 ms whatever the loader returns. The
                // page and failure callbacks can close it sooner.
                refreshLayout.finishRefresh(3000);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if(dataLoader != null) {
                    dataLoader.loadNextPage();
                }
                // Same 3000 ms fallback for the load-more footer.
                refreshLayout.finishLoadMore(3000);
            }
        });
        ViewUtils.setThrottledClickListener(emptyLayout, (view1) -> {
           // 占位
        });
    }

    @Override
    public void refreshViews() {
        // 占位
    }
}
