/*
 * Privacy settings screen whose work is wiring only. It binds the back button and three setting
 * rows to click listeners that hold this activity, sets the title, and pads the title bar down by
 * the status bar height. No state is kept past onCreate.
 */
package com.zenvonex.dlm.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;

import base.BaseActivity;
import app.setting.click.OpenAppPermissionListener;
import app.setting.click.OpenPrivacyPolicyListener;
import app.setting.click.OpenUserAgreementListener;
import app.setting.click.PrivacyFinishListener;
import app.util.ViewUtils;

public class PrivacySettings extends BaseActivity {

    public View titleBar;
    public ImageView backButton;
    public TextView  titleText;
    public SettingItemView permissionItem;
    public SettingItemView privacyPolicyItem;
    public SettingItemView registrationAgreementItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        setContentView(R.layout.activity_privacy_settings);
        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);

        // The title lookup is scoped to the title bar, like the back button, so a view with the
        // same id elsewhere in the layout is not picked up.
        titleText = titleBar.findViewById(R.id.titleBarTitle);

        permissionItem = findViewById(R.id.permissionDescription);
        privacyPolicyItem = findViewById(R.id.privacyPolicyDescription);
        registrationAgreementItem = findViewById(R.id.registrationServiceAgreement);

        ViewUtils.setThrottledClickListener(backButton, new PrivacyFinishListener(this));
        ViewUtils.setThrottledClickListener(permissionItem, new OpenAppPermissionListener(this));
        ViewUtils.setThrottledClickListener(privacyPolicyItem, new OpenPrivacyPolicyListener(this));
        ViewUtils.setThrottledClickListener(registrationAgreementItem, new OpenUserAgreementListener(this));

        if (titleText != null) {
            titleText.setText("隐私设置");
        }

        // The status bar height is measured at runtime, so the title content sits below the status
        // bar whatever its height on a given device.
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));
    }


}
