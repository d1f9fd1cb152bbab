/*
 * Settings row for system notices: it uses the same layout and switch wiring as its parent, but
 * stores its value under sp_setting_sys_red_dot, reads it through SettingPrefs.isSysRedDot and
 * shows its own description.
 */
package com.zenvonex.dlm.business.structure.my.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;

import app.prefs.SettingPrefs;

public class SysSetupView extends SrvSetUpView {
    public SysSetupView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void saveRedDot(boolean value) {
        SharedPreferences.Editor editor = SettingPrefs.getPrefs().edit();
        editor.putBoolean("sp_setting_sys_red_dot", value);
        editor.apply();
    }

    @Override
    public void refreshSwitch() {
        notificationSwitch.setChecked(SettingPrefs.isSysRedDot());
    }

    @Override
    public String getDesc() {
        return "系统升级或调研等信息提醒，为您提供更优质服务";
    }
}
