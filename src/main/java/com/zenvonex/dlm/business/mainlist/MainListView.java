/*
 * Builds the main list screen: a header with a status bar spacer, search box, share button,
 * activity image pager, channel grid and tab bar, above a ViewPager2 of tab pages. The constructor
 * inflates the layout, finds the child views, and wires click, tab and page listeners, each of
 * which receives this view. Data arrives through the two static bind methods; bindCommConfigData
 * needs tabAdapter assigned beforehand. While the enclosing HeaderScrollPager scrolls, onScrolled
 * compares the offset with getMaxScroll to move the search area, toggle the channel grid and
 * report a status bar state.
 */
package com.zenvonex.dlm.business.mainlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.HeaderContainer;
import com.zenvonex.dlm.base.view.HeaderScrollPager;
import com.zenvonex.dlm.base.view.tabbar.TabBar;
import com.zenvonex.dlm.business.mainlist.skulike.SkuLikeView;
import com.zenvonex.dlm.business.pojo.CommConfigResultData;
import com.zenvonex.dlm.business.pojo.ShareObj;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;
import com.zenvonex.dlm.business.pojo.SkuConfObj;

import app.mainlist.callback.ItemClickListener;
import app.mainlist.callback.PageChangeListener;
import app.mainlist.callback.SearchClickListener;
import app.mainlist.callback.SkuActivityImageAdapter;
import app.mainlist.callback.TabSelectListener;
import app.shop.SkuActivityRepo;
import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.util.List;

import tab.TabAdapter;

public class MainListView extends FrameLayout implements HeaderScrollPager.ScrollCallback {
    /**
     * Receives Dark or Light from onScrolled. It is set through setUpdateStatusBarState and may
     * stay null, in which case no state is reported.
     */
    public DeviceUtils.Listener statusBarListener;

    /**
     * 顶部区域的容器
     */
    public HeaderContainer headerContainer;

    /**
     * 状态栏占位空间
     */
    public View statusBarSpace;

    public SkuActivityRepo scrollHelper;

    /**
     * 分享入口
     */
    public View mainShareButton;

    public ViewPager2 skuActivityPager;

    /**
     * 支持折叠的搜索区域容器
     */
    public LinearLayout searchBoxArea;

    /**
     * 搜索框
     */
    public LinearLayout searchBox;

    /**
     * 活动入口列表
     */
    public SkuActivityImageAdapter skuActivityAdapter;

    public SkuLikeView skuLikeView;

    /**
     * tab栏
     */
    public TabBar tabBar;

    public View tabBarLayout;

    public ViewPager2 viewPager;

    public ShareObj shareInfo;

    /**
     * tabAdapter and fragmentManager are never assigned in this class, so the owner must set them.
     * When fragmentManager is null, getCurrentPage falls back to the activity's support fragment
     * manager.
     */
    public TabAdapter tabAdapter;
    public FragmentManager fragmentManager;
    public int currentTab = 0;

    public MainListView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Attaching to this view (attachToRoot true) is what lets the following findViewById calls
        // find the inflated children.
        LayoutInflater.from(context).inflate(R.layout.view_main_list_layout, this, true);

        headerContainer = findViewById(R.id.headerLayout);
        statusBarSpace = findViewById(R.id.headerStatusBarSpace);
        searchBoxArea = findViewById(R.id.searchBoxArea);
        searchBox = findViewById(R.id.searchBox);
        mainShareButton = findViewById(R.id.mainShare);
        skuActivityPager = findViewById(R.id.skuActivity);
        skuLikeView = findViewById(R.id.sukLike);
        tabBar = findViewById(R.id.tabBar);
        tabBarLayout = findViewById(R.id.tabBarLayout);
        viewPager = findViewById(R.id.viewPager);

        ((HeaderScrollPager) findViewById(R.id.pageContent)).setScrollCallback(this);
        // The spacer takes the status bar's height; getMaxScroll subtracts the same height.
        ViewUtils.setLayoutHeight(statusBarSpace, DeviceUtils.getStatusBarHeight(context));

        skuActivityAdapter = new SkuActivityImageAdapter();
        skuActivityAdapter.context = context;
        skuActivityPager.setAdapter(skuActivityAdapter);

        ViewUtils.setThrottledClickListener(searchBox, new SearchClickListener(this));
        ViewUtils.setThrottledClickListener(mainShareButton, new ItemClickListener(this));

        tabBar.setOnTabBarClickListener(new TabSelectListener(this));
        viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
    }

    /**
     * Hides the channel grid when there are no channels, and the tab bar when there are fewer than
     * two tabs. The tab list is handed to tabAdapter either way, so tabAdapter must be set before this
     * call.
     */
    public static void bindCommConfigData(MainListView view, CommConfigResultData commConfigResultData) {
        List<SkuConfObj> channelList = commConfigResultData.getFpChannels();
        if (CollectionUtils.isEmpty(channelList)) {
            view.skuLikeView.setVisibility(View.GONE);
        } else {
            view.skuLikeView.setVisibility(View.VISIBLE);
            view.skuLikeView.setData(channelList);
        }

        List<SkuConfObj> tabList = commConfigResultData.getFpTabs();
        if (CollectionUtils.sizeOf(tabList) <= 1) {
            view.tabBar.setVisibility(View.GONE);
        } else {
            view.tabBar.setVisibility(View.VISIBLE);
            view.tabBar.setTabList(tabList);
        }
        // The adapter receives the tab list even when the tab bar is hidden, so a single tab still
        // gets its page.
        view.tabAdapter.tabList = tabList;
        view.tabAdapter.notifyDataSetChanged();
        // Replaced on every bind, so a config without main_share leaves shareInfo null.
        view.shareInfo = commConfigResultData.getMainShare();
    }

    /**
     * result itself must not be null. When its list is empty, only the pager is hidden, and the
     * adapter keeps its previous dataList.
     */
    public static void bindSkuActivityData(MainListView view, SkuActivityResultData result) {
        if (CollectionUtils.isEmpty(result.getList())) {
            if (view.skuActivityPager != null) {
                view.skuActivityPager.setVisibility(View.GONE);
            }
        } else {
            if (view.skuActivityPager != null) {
                view.skuActivityPager.setVisibility(View.VISIBLE);
            }

            view.skuActivityAdapter.dataList = result.getList();
            view.skuActivityAdapter.notifyDataSetChanged();
            // With more than one entry the pager starts far from position 0; for example, 3
            // entries start at position 30000, while a single entry starts at 0.
            view.skuActivityPager.setCurrentItem(CollectionUtils.sizeOf(view.skuActivityAdapter.dataList) > 1 ? 10000 * CollectionUtils.sizeOf(view.skuActivityAdapter.dataList) : 0, false);
        }
    }

    @Override
    public void onScrolled(int newSize) {
        searchBoxArea.setTranslationY(newSize);
        float max = getMaxScroll();

        DeviceUtils.StatusBarState state = DeviceUtils.StatusBarState.Dark;
        if (max > 0 && newSize / max > 0.96) {
            if (skuLikeView != null) {
                skuLikeView.setVisibility(View.INVISIBLE);
            }
            state = DeviceUtils.StatusBarState.Light;
        } else {
            if (skuLikeView != null) {
                skuLikeView.setVisibility(View.VISIBLE);
            }
        }

        if (statusBarListener != null) {
            statusBarListener.accept(state);
        }
    }

    @Override
    public float getMaxScroll() {
        int maxScrollHeight = 0;
        int searchAreaMarginTop = 0;
        if (searchBoxArea != null) {
            ViewGroup.LayoutParams layoutParams = searchBoxArea.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                searchAreaMarginTop = ((ViewGroup.MarginLayoutParams) layoutParams).topMargin;
            }
        }

        int headerHeight = headerContainer.getHeaderHeight();
        int searchAreaHeight = searchBoxArea.getHeight();
        maxScrollHeight = headerHeight - searchAreaHeight - searchAreaMarginTop - tabBarLayout.getHeight() - DeviceUtils.getStatusBarHeight(getContext());
        return maxScrollHeight;
    }

    @Override
    public Object getCurrentPage() {
        if (tabAdapter != null && tabAdapter.getItemCount() > 0) {
            String tabKey = "f" + viewPager.getCurrentItem();
            return (fragmentManager != null ? fragmentManager : ((FragmentActivity) getContext()).getSupportFragmentManager()).findFragmentByTag(tabKey);
        }
        return null;
    }

    @Override
    public boolean canDrag() {
        return true; 
    }

    /**
     * This callback and the next two do nothing; all header effects come from onScrolled.
     */
    @Override
    public void onScrollTo(int lastSize, int newSize) {

    }

    @Override
    public void onDragged(boolean isUp, float value) {

    }

    @Override
    public void onScrollStopped() {

    }

    public void setUpdateStatusBarState(DeviceUtils.Listener listener) {
        this.statusBarListener = listener;
    }

}
