/*
 * Builds a static about screen. It inflates the layout, wires the back button and pads the title
 * bar below the status bar. It then fills in the title, the app name with a platform suffix and a
 * version label. Nothing is read back after onCreate.
 */
package com.zenvonex.dlm.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;

import base.BaseActivity;
import app.setting.click.AboutFinishListener;
import app.util.StringUtils;
import app.util.ViewUtils;

public class AboutActivity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;
    public TextView  titleText;

    public TextView appNameText;
    public TextView appVersionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        setContentView(R.layout.activity_about_layout);
        titleBar = findViewById(R.id.titleBar);
        // The back button is looked up inside the title bar rather than the whole layout, so its
        // id only has to be unique within the bar.
        backButton = titleBar.findViewById(R.id.backButton);

        titleText = findViewById(R.id.titleBarTitle);

        appNameText = findViewById(R.id.appName);
        appVersionText = findViewById(R.id.appVersion);

        ViewUtils.setThrottledClickListener(backButton, new AboutFinishListener(this));

        String appName = String.format("%sAndroid版", StringUtils.getString(R.string.app_name));
        // The version text is a fixed literal with a V prefix; it is not read from the installed
        // package.
        String appVersion = String.format("V%s", "0.94");

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        if (titleText != null) {
            titleText.setText(R.string.about);
        }

        if (appNameText != null) {
            appNameText.setText(appName);
        }
        if (appVersionText != null) {
            appVersionText.setText(appVersion);
        }
    }

}
