/*
 * Home tab page that lists activity items under a scrolling header, with pull-to-refresh.
 * initViews finds the views and wires the header scroll, the item spacing and the refresh layout.
 * loadData then builds two callbacks and asks SkuActivityRepo for the activities, and the same
 * callbacks serve later pulls. Success replaces the adapter's items and ends the refresh, and
 * failure ends it as failed. Both callbacks touch refreshLayout and listAdapter, so they must only
 * run after initViews has set those fields.
 */
package app.home;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.HeaderContainer;
import com.zenvonex.dlm.base.view.HeaderScrollPager;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;
import com.zenvonex.dlm.business.search.view.adapter.SearchFilterAdapterDelegate;

import common.DimenUtils;
import app.util.ViewUtils;
import app.navigation.AppBaseFragment;
import app.shop.SkuActivityRepo;
import decoration.EdgeSpacingDecoration;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Shows the activities from SkuActivityRepo in a RecyclerView inside the refresh layout, below a
 * scrolling header.
 */
public class HomeActivityFragment extends AppBaseFragment {
    public TextView titleView;
    public RecyclerView pageList;
    public SearchFilterAdapterDelegate listAdapter;
    public View statusBarSpace;
    public HeaderScrollPager pageContent;
    public HeaderContainer headerContainer;

    public SkuActivityRepo dataLoader;
    /**
     * Both stay null until loadData runs.
     */
    public Function1<SkuActivityResultData, Unit> onDataLoaded;
    public Function0<Unit> onRetry;

    public RefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_activity_layout;
    }

    /**
     * Arguments are not read; the page takes no input.
     */
    @Override
    public void parseArguments(Bundle bundle) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they are already in place when it runs.
        shouldApplyStatusBar = true;
        statusBarState = DeviceUtils.StatusBarState.Light;

        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {

        titleView = view.findViewById(R.id.title);

        pageList = view.findViewById(R.id.page_list);

        statusBarSpace = view.findViewById(R.id.headerStatusBarSpace);

        pageContent = view.findViewById(R.id.pageContent);

        headerContainer = view.findViewById(R.id.headerLayout);

        // The callback reports refreshLayout as the current page and the header height as the
        // maximum scroll.
        pageContent.setScrollCallback(new HeaderScrollCallback(this));

        titleView.setTypeface(DimenUtils.getTypeface());
        // The spacer gets the status bar height, so the title starts below the status bar.
        ViewUtils.setLayoutHeight(statusBarSpace, DeviceUtils.getStatusBarHeight(view.getContext()));

        // The adapter is created once and kept in listAdapter, so later results update this same
        // adapter rather than replacing it.
        listAdapter = new SearchFilterAdapterDelegate(1);
        pageList.setAdapter(listAdapter);

        // The one dimension value feeds three sides of the Rect below.
        int decorationSpace = DimenUtils.getDimension(R.dimen.list_item_decoration_space_height);
        // Left, right and bottom get the decoration space and the top gets none. A space of 12 px
        // gives (12, 0, 12, 12).
        Rect spaces = new Rect(decorationSpace, 0, decorationSpace, decorationSpace);
        EdgeSpacingDecoration dec = new EdgeSpacingDecoration(spaces);
        dec.keepTopEdge = true;
        dec.keepBottomEdge = true;
        pageList.addItemDecoration(dec);

        // 刷新
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        refreshLayout.setRefreshHeader(new ClassicsHeader(view.getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(view.getContext()));
        // Marks the footer as having no more data, so the list never loads further pages and only
        // pull-to-refresh reloads it.
        refreshLayout.setNoMoreData(true);

        // 刷新监听
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

    }

    /**
     * Nothing is redrawn here; every update comes through onDataLoaded.
     */
    @Override
    public void refreshViews() {

    }

    @Override
    public void loadData() {
        // The callbacks are kept in fields so RefreshListener can pass the same ones on every
        // pull.
        onDataLoaded = new Function1<SkuActivityResultData, Unit>(){
            @Override
            public Unit invoke(SkuActivityResultData resultData) {
                // The refresh is ended as a success even when the result is null.
                refreshLayout.finishRefresh();

                // A null result leaves the current list unchanged.
                if (resultData != null) {
                    // setData only stores the list. rebuildItems is what updates the adapter
                    // items.
                    listAdapter.setData(resultData.getList())
                            .rebuildItems();
                }
                return null;
            }
        };
        onRetry = new Function0<Unit>(){
            @Override
            public Unit invoke() {
                // Ends the refresh marked as failed and leaves the list as it was.
                refreshLayout.finishRefresh(false);
                return null;
            }
        };
        // A new repo is built on every loadData call, replacing the one kept from the previous
        // call.
        dataLoader = new SkuActivityRepo(2, false);
        // Results come back only through the two callbacks just stored; nothing is returned here.
        dataLoader.loadActivities(onDataLoaded, onRetry);
    }

}
