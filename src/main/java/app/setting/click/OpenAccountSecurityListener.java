/*
 * Opens AccountAndSecurity from the settings screen and hands it the activity's current user.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.AccountAndSecurity;
import com.zenvonex.dlm.business.setting.SettingActivity;

public class OpenAccountSecurityListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenAccountSecurityListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AccountAndSecurity.class);
        // The user travels under "user_obj_key", so the receiving screen must read that same key;
        // the value is read at click time.
        intent.putExtra("user_obj_key", activity.user);
        activity.startActivity(intent);
    }
}
