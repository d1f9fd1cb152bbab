/*
 * Builds the two-tab message screen: a title bar with back and settings buttons, a MessageTabBar,
 * and a ViewPager2 whose pages come from MessageFragmentFactory. onCreate wires listeners from
 * this package, and those listeners read and write this activity's public fields (tabBar,
 * viewPager, currentPage). It builds one NoticeNumObj per tab, "srv" first and "sys" second, and
 * gives that one list to both the pager adapter and the tab bar, so each page index matches its
 * tab index. Each tab's red dot is set from the cached notice counts, and closing the screen
 * clears that cache.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;
import com.zenvonex.dlm.business.structure.my.view.MessageTabBar;

import base.BaseActivity;
import app.notice.NoticeCache;
import app.pager.FragmentPageAdapter;
import app.prefs.SettingPrefs;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {

    public View titleBar;

    public ImageView backButton;
    public ImageView rightButton;
    public TextView titleBarTitle;
    public MessageTabBar tabBar;
    public ViewPager2 viewPager;
    public FragmentPageAdapter adapter;

    /**
     * Index of the page the pager last selected. MessagePageChangeCallback.onPageSelected writes
     * it, and the tab bar is synced from it when scrolling stops. It starts at 0 to match the
     * initial page.
     */
    public int currentPage = 0;

    @Override
    public void finish() {
        // The cache is cleared before super.finish(), so the counts read in onCreate are dropped
        // however the screen closes, including through MessageBackClickListener.
        NoticeCache.Store.INSTANCE.clear();
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_message_layout);
        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        rightButton = titleBar.findViewById(R.id.rightButton);
        titleBarTitle = titleBar.findViewById(R.id.titleBarTitle);
        tabBar = findViewById(R.id.tabBar);
        viewPager = findViewById(R.id.viewPager);
        // 初始化数据
        ViewUtils.setThrottledClickListener(backButton, new MessageBackClickListener(this));
        ViewUtils.setThrottledClickListener(rightButton, new MessageSettingsClickListener(this));
        tabBar.setOnTabBarClickListener(new MessageTabClickListener(this));
        viewPager.registerOnPageChangeCallback(new MessagePageChangeCallback(this));
        // Pads the title bar by the status bar height so its buttons and title sit below the
        // status bar.
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));
        if(titleBarTitle != null) {
            titleBarTitle.setText(R.string.message);
        }
        if(rightButton != null) {
            rightButton.setImageResource(R.drawable.icon_setup_black);
            rightButton.setVisibility(View.VISIBLE);
        }
        MessageFragmentFactory factory = new MessageFragmentFactory(this);
        // The adapter gets its items later, at the end of onCreate. The factory receives each item
        // as the param for its page.
        adapter = new FragmentPageAdapter<Object>(this, factory);
        viewPager.setAdapter(adapter);
        // 设置预加载相邻页面（可选，提升体验）
        viewPager.setOffscreenPageLimit(1);
        // 设置初始页和方向
        viewPager.setCurrentItem(0);
        viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // 提示是否展示tab的红点
        List<NoticeNumObj> noticeNumObjList = NoticeCache.Store.INSTANCE.getNotices();
        ArrayList<NoticeNumObj> mTabList = new ArrayList<>();
        // Tab entries start without a count and without a red dot. Only the loop below can turn a
        // dot on.
        NoticeNumObj srvNoticeNumObj = new NoticeNumObj();
        srvNoticeNumObj.setFrom("srv");
        srvNoticeNumObj.setFromLabel(StringUtils.getString(R.string.service_notification));
        mTabList.add(srvNoticeNumObj);
        NoticeNumObj sysNoticeNumObj = new NoticeNumObj();
        sysNoticeNumObj.setFrom("sys");
        sysNoticeNumObj.setFromLabel(StringUtils.getString(R.string.system_notification));
        mTabList.add(sysNoticeNumObj);
        // Example: the cache holds {from "srv", num 3} and SettingPrefs.isSrvRedDot() is false, so
        // the service tab shows a dot. An entry {from "sys", num 0} leaves the system tab without
        // one. Entries with any other from value never set a dot, and neither do counts of zero or
        // less.
        int size = CollectionUtils.sizeOf(noticeNumObjList);
        if(size > 0) {
            for (int i = 0; i < size; i++) {
                NoticeNumObj noticeNumObj = noticeNumObjList.get(i);
                if(!SettingPrefs.isSrvRedDot() && StringUtils.isEqual("srv", noticeNumObj.getFrom()) && noticeNumObj.getNum() > 0) {
                    srvNoticeNumObj.setShowRedDot(true);
                } else if(!SettingPrefs.isSysRedDot() && StringUtils.isEqual("sys", noticeNumObj.getFrom()) && noticeNumObj.getNum() > 0) {
                    sysNoticeNumObj.setShowRedDot(true);
                }
            }
        }
        // The same list instance drives both the pages and the tabs, so its order fixes the
        // page-to-tab mapping.
        adapter.items = mTabList;
        tabBar.setTabList(mTabList);
    }
}
