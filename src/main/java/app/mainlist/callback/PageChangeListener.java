package app.mainlist.callback;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvonex.dlm.business.mainlist.MainListView;

/**
 * 页面切换监听器类
 * 作用：处理ViewPager滑动和页面切换事件，更新TabBar状态
 */
public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainListView view;

    public PageChangeListener(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 状态为 0 时同步 TabBar 的选中状态
        if (state == ViewPager2.SCROLL_STATE_IDLE) {
            // Uses currentTab, last stored by onPageSelected, rather than this method's argument.
            view.tabBar.focusTab(view.currentTab);
            view.tabBar.setSelectedState(view.currentTab);
            view.tabBar.updateIndicator();
            view.tabBar.updateAllTabStyles();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        view.tabBar.onScrolled(position, positionOffset);
    }

    @Override
    public void onPageSelected(int position) {
        // Only records the position; the tab bar catches up when the scroll state turns idle.
        view.currentTab = position;
    }
}
