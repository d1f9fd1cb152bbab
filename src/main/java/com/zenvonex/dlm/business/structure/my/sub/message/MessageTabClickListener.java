/*
 * Turns a tab tap into a smooth pager scroll. MessagePageChangeCallback updates the tab bar once
 * the scroll settles.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import tabbar.ChannelTabBar;

public class MessageTabClickListener implements ChannelTabBar.TabClickListener {

    public final MessageActivity activity;

    public MessageTabClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabClick(int i) {
        activity.viewPager.setCurrentItem(i, true);
    }
}
