/*
 * Click handler on the settings page that starts the privacy settings screen through an explicit
 * intent built from the settings activity, carrying no extras.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.PrivacySettings;
import com.zenvonex.dlm.business.setting.SettingActivity;

/**
 * 打开隐私模式设置界面点击监听
 *
 */
public class OpenPrivacyListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenPrivacyListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, PrivacySettings.class);
        activity.startActivity(intent);
    }
}
