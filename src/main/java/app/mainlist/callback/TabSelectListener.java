/*
 * Turns a tab click into a page change on the held MainListView's viewPager. The smooth-scroll
 * flag is true, so the pager animates to the clicked position.
 */
package app.mainlist.callback;

import com.zenvonex.dlm.business.mainlist.MainListView;

import tabbar.ChannelTabBar;

/**
 * 标签选择监听器类
 * 作用：处理顶部Tab点击事件，切换ViewPager页面
 */
public class TabSelectListener implements ChannelTabBar.TabClickListener {
    public final MainListView view;

    public TabSelectListener(MainListView mainListView) {
        this.view = mainListView;
    }

    @Override
    public void onTabClick(int position) {
        view.viewPager.setCurrentItem(position, true);
    }
}
