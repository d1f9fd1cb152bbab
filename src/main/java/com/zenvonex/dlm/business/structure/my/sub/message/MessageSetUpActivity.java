/*
 * Notification settings screen with the same two tabs as MessageActivity, service first and system
 * second. Each tab shows either a SrvSetUpView or a SysSetupView. onCreate wires back and tab
 * listeners that read this activity's public tabBar and view fields. It hides the system view so
 * the service view shows first, then gives the tab bar its labels. There is no pager and there are
 * no red dots here; a tab click only changes which view is visible.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumObj;
import com.zenvonex.dlm.business.structure.my.view.MessageTabBar;
import com.zenvonex.dlm.business.structure.my.view.SrvSetUpView;
import com.zenvonex.dlm.business.structure.my.view.SysSetupView;

import base.BaseActivity;
import app.util.StringUtils;
import app.util.ViewUtils;

import java.util.ArrayList;

public class MessageSetUpActivity extends BaseActivity {

    public View titleBar;
    public SysSetupView sysSetupView;

    public ImageView backButton;
    public TextView titleBarTitle;
    public MessageTabBar tabBar;

    public SrvSetUpView srvSetUpView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_message_set_up_layout);
        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        ImageView rightButton = titleBar.findViewById(R.id.rightButton);
        titleBarTitle = titleBar.findViewById(R.id.titleBarTitle);
        tabBar = findViewById(R.id.tabBar);
        srvSetUpView = findViewById(R.id.srvSetUpView);
        sysSetupView = findViewById(R.id.sysSetupView);
        // 初始化数据
        ViewUtils.setThrottledClickListener(backButton, new MessageSetUpBackClickListener(this));
        tabBar.setOnTabBarClickListener(new MessageSetUpTabClickListener(this));
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));
        if(titleBarTitle != null) {
            titleBarTitle.setText(R.string.message);
        }
        if(sysSetupView != null) {
            // Hidden at start so only the service view shows, matching tab 0.
            // MessageSetUpTabClickListener toggles the two views afterwards.
            sysSetupView.setVisibility(View.GONE);
        }
        // The tab order must match the index check in MessageSetUpTabClickListener: index 0 is
        // service and any other index is system.
        ArrayList<NoticeNumObj> mTabList = new ArrayList<>();
        NoticeNumObj srvNoticeNumObj = new NoticeNumObj();
        srvNoticeNumObj.setFrom("srv");
        srvNoticeNumObj.setFromLabel(StringUtils.getString(R.string.service_notification));
        mTabList.add(srvNoticeNumObj);
        NoticeNumObj sysNoticeNumObj = new NoticeNumObj();
        sysNoticeNumObj.setFrom("sys");
        sysNoticeNumObj.setFromLabel(StringUtils.getString(R.string.system_notification));
        mTabList.add(sysNoticeNumObj);
        tabBar.setTabList(mTabList);
    }
}
