/*
 * Reads the sp_setting_srv_red_dot and sp_setting_sys_red_dot flags from the private
 * sp_setting_config preferences file, opened via the application singleton. A key never written
 * reads as false.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.dlm.base.sys.Application;

public class SettingPrefs {
    public static final String SP_NAME = "sp_setting_config";


    public static SharedPreferences getPrefs() {
        return Application.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isSrvRedDot() {
        return getPrefs().getBoolean("sp_setting_srv_red_dot", false);
    }

    public static boolean isSysRedDot() {
        return getPrefs().getBoolean("sp_setting_sys_red_dot", false);
    }


}
