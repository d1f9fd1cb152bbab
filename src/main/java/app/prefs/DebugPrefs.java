/*
 * Reads two debug switches, test URL and proxy, from the private sp_debug_config preferences file.
 * Each getter opens the file through the application singleton and answers false for a key that
 * was never written.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvonex.dlm.base.sys.Application;

public class DebugPrefs {
    public static final String SP_NAME = "sp_debug_config";

    public static final String KEY_USE_TEST_URL = "sp_debug_key_use_test_url";
    public static final String KEY_USE_PROXY = "sp_debug_key_use_proxy";

    public static SharedPreferences getPrefs() {
        return Application.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static boolean isUseTestUrl() {
        return getPrefs().getBoolean(KEY_USE_TEST_URL, false);
    }

    public static boolean isUseProxy() {
        return getPrefs().getBoolean(KEY_USE_PROXY, false);
    }

}
