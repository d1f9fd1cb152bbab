/*
 * STAND-IN for the MTA analytics SDK's StatService, which no registry serves.
 * Only the members stats/StatUtils.kt calls; tasks run on its executor and send nothing.
 */
package mta;

import android.content.Context;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StatService {
    public static final Logger logger = new Logger();
    public static final StatService instance = new StatService();

    public final ExecutorService g = Executors.newSingleThreadExecutor();

    public static Context appContext(Context context) {
        return context == null ? null : context.getApplicationContext();
    }

    public static String resolveKey(Context context) {
        return StatConfig.getAppKey();
    }

    public static class Logger {
        public boolean debugEnable = true;
        public String tag = "MtaSDK";

        public void warn(Object message) {
            Log.w(tag, String.valueOf(message));
        }
    }
}
