/*
 * Gives each caller the private sp_config preferences file, opened through the application
 * singleton.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.dlm.base.sys.Application;

public class ConfigPrefs {
    public static SharedPreferences getPrefs() {
        return Application.getInstance().getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }
}
