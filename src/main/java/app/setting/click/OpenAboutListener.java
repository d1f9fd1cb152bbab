/*
 * Opens AboutActivity from the settings screen through an explicit intent that carries no extras.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.AboutActivity;
import com.zenvonex.dlm.business.setting.SettingActivity;

public class OpenAboutListener implements View.OnClickListener {

    public final SettingActivity activity;

    public OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The held SettingActivity serves as both the intent's context and the caller of
        // startActivity.
        intent.setClass(activity, AboutActivity.class);
        activity.startActivity(intent);
    }

}
