/*
 * STAND-IN for the MTA analytics SDK's StatConfig (com.tencent.stat), which no registry serves.
 * Only the members stats/StatUtils.kt calls; it keeps the settings in memory.
 */
package mta;

import android.content.Context;

public class StatConfig {
    public static boolean enableStatService = true;
    public static String appKey;

    public static String getAppKey() {
        return appKey;
    }

    public static void initAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setEnabled(boolean enabled) {
        enableStatService = enabled;
    }
}
