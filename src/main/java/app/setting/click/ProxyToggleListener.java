/*
 * Flips the stored use-proxy debug flag and shows the new value on the debug screen's checkbox.
 */
package app.setting.click;

import android.content.SharedPreferences;
import android.view.View;

import com.zenvonex.dlm.business.setting.DebugActivity;

import app.prefs.DebugPrefs;

/**
 * 代理开关控制点击监听
 */
public class ProxyToggleListener implements View.OnClickListener {
    public final DebugActivity activity;

    public ProxyToggleListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean newVal;
        SharedPreferences.Editor editor;
        // Both branches open an editor the same way and differ only in the value, so each click
        // inverts the stored flag.
        if (DebugPrefs.isUseProxy()) {
            newVal = false;
            editor = DebugPrefs.getPrefs().edit();
        } else {
            newVal = true;
            editor = DebugPrefs.getPrefs().edit();
        }
        editor.putBoolean(DebugPrefs.KEY_USE_PROXY, newVal);
        // apply writes in the background, so the checkbox updates without waiting for the disk
        // write.
        editor.apply();
        activity.checkProxyItem.setChecked(newVal);
    }
}
