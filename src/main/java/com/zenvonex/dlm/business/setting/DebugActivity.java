/*
 * Debug screen listing a web test entry, proxy and test-URL switches, and the current API base
 * URL. Each switch starts from the value stored in DebugPrefs, and clicks go to toggle listeners
 * that hold this activity. The base URL row is filled once here.
 */
package com.zenvonex.dlm.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;

import base.BaseActivity;
import app.prefs.DebugPrefs;
import app.setting.click.DebugFinishListener;
import app.setting.click.OpenWebTestListener;
import app.setting.click.ProxyToggleListener;
import app.setting.click.TestUrlToggleListener;
import app.util.ViewUtils;
import config.ApiConfig;

public class DebugActivity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;

    public SettingItemView testWebItem;
    public SettingItemSwitchView checkProxyItem;
    public SettingItemSwitchView checkTestUrlItem;
    public SettingItemView showUrlItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        setContentView(R.layout.activity_debug);
        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);

        testWebItem = findViewById(R.id.testWeb);
        checkProxyItem = findViewById(R.id.checkProxy);
        checkTestUrlItem = findViewById(R.id.checkTestUrl);
        showUrlItem = findViewById(R.id.showUrl);

        ViewUtils.setThrottledClickListener(backButton, new DebugFinishListener(this));

        ViewUtils.setThrottledClickListener(testWebItem, new OpenWebTestListener(this));
        ViewUtils.setThrottledClickListener(checkProxyItem, new ProxyToggleListener(this));
        ViewUtils.setThrottledClickListener(checkTestUrlItem, new TestUrlToggleListener(this));

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        // The stored flags are read after the listeners are set, so the switches open showing the
        // saved state rather than their XML default.
        checkProxyItem.setChecked(DebugPrefs.isUseProxy());
        checkTestUrlItem.setChecked(DebugPrefs.isUseTestUrl());
        // Read once at creation; nothing in this class refreshes the row after a toggle runs.
        showUrlItem.setRightDesc(ApiConfig.baseUrl);

    }

}
