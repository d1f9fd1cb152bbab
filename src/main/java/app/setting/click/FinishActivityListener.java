/*
 * Click handler for the settings screen that closes the SettingActivity it was built with.
 */
package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.SettingActivity;

public class FinishActivityListener implements View.OnClickListener {
    public final SettingActivity activity;

    public FinishActivityListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Ignores the clicked view and finishes the held activity directly.
        activity.finish();
    }
}
