/*
 * Writes info-level messages to Android's log under one fixed tag.
 */
package app.util;

import android.util.Log;

public class LogUtils {
  /**
   * 信息日志
   */
  public static void logInfo(String content) {
    Log.i("log_tag", content, null);
  }
}
