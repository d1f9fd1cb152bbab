/*
 * Click handler that closes the privacy settings screen by finishing its activity, whichever view
 * was clicked.
 */
package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.PrivacySettings;

/**
 * 隐私模式设置结束界面点击监听
 *
 */
public class PrivacyFinishListener implements View.OnClickListener {
    public final PrivacySettings activity;

    public PrivacyFinishListener(PrivacySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
