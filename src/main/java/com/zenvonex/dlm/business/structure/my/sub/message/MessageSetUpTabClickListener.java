/*
 * Handles settings-tab taps by highlighting the tapped tab and showing the matching view. Index 0
 * shows the service view and hides the system view; any other index does the reverse.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.view.View;

import tabbar.ChannelTabBar;

public class MessageSetUpTabClickListener implements ChannelTabBar.TabClickListener {

    public final MessageSetUpActivity activity;

    public MessageSetUpTabClickListener(MessageSetUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int i) {
        // There is no pager here, so the tab bar is updated directly on the click instead of from
        // a page-change callback.
        activity.tabBar.focusTab(i); // 高亮对应 Tab
        activity.tabBar.updateIndicator();       // 更新指示条位置
        activity.tabBar.updateAllTabStyles();    // 更新所有 Tab 样式
        if(i == 0) {
            if(activity.srvSetUpView != null) activity.srvSetUpView.setVisibility(View.VISIBLE);
            if(activity.sysSetupView != null) activity.sysSetupView.setVisibility(View.GONE);
        } else {
            if(activity.srvSetUpView != null) activity.srvSetUpView.setVisibility(View.GONE);
            if(activity.sysSetupView != null) activity.sysSetupView.setVisibility(View.VISIBLE);
        }
    }
}
