/*
 * Keeps MessageActivity's tab bar in step with its ViewPager2. It records the selected page, moves
 * the indicator on every scroll frame, and applies the tab selection once scrolling stops. The
 * idle state carries no position, so the selection is taken from the stored currentPage.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import androidx.viewpager2.widget.ViewPager2;

public class MessagePageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final MessageActivity activity;

    public MessagePageChangeCallback(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * 滚动停止时更新 TabBar 选中态
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        // 更新 TabBar 选中状态
        if(state == ViewPager2.SCROLL_STATE_IDLE) {
            activity.tabBar.focusTab(activity.currentPage); // 高亮对应 Tab
            activity.tabBar.setSelectedState(activity.currentPage);
            activity.tabBar.updateIndicator();       // 更新指示条位置
            activity.tabBar.updateAllTabStyles();    // 更新所有 Tab 样式
        }
    }

    /**
     * 页面滑动时同步更新 Indicator 平移
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 同步更新指示条平移（跟随 ViewPager2 滑动）
        activity.tabBar.onScrolled(position, positionOffset);
    }

    /**
     * 页面选中时记录当前页
     */
    @Override
    public void onPageSelected(int position) {
        activity.currentPage = position;
    }
}
