/*
 * Flips the stored test-address debug flag, updates the checkbox, and tells the retrofit manager
 * which base address to use.
 */
package app.setting.click;

import android.content.SharedPreferences;
import android.view.View;

import com.zenvonex.dlm.business.setting.DebugActivity;

import app.prefs.DebugPrefs;
import app.net.RetrofitManager;

/**
 * 测试环境接口地址开关控制点击监听
 */
public class TestUrlToggleListener implements View.OnClickListener {

    public final DebugActivity activity;

    public TestUrlToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean newVal;
        SharedPreferences.Editor editor;
        if (DebugPrefs.isUseTestUrl()) {
            newVal = false;
            editor = DebugPrefs.getPrefs().edit();
        } else {
            newVal = true;
            editor = DebugPrefs.getPrefs().edit();
        }
        // The stored value is inverted on every click because both branches differ only in newVal.
        editor.putBoolean(DebugPrefs.KEY_USE_TEST_URL, newVal);
        editor.apply();
        activity.checkTestUrlItem.setChecked(newVal);
        // The base address returned here is shown in the URL item, so the label follows the new
        // setting.
        String apiBaseUrl = RetrofitManager.useTestUrl(newVal);
        activity.showUrlItem.setRightDesc(apiBaseUrl);
    }
}
