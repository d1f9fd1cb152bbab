/*
 * Wraps a click listener and drops clicks that arrive too soon after the last forwarded one.
 */
package app.util;

import android.view.View;

// 通过记录上一次点击的时间戳来节流 OnClickListener
public class ThrottledClickListener implements View.OnClickListener {
  public final View.OnClickListener listener;
  // interval 单位是毫秒
  public final int interval;
  /**
   * Starts at 0, so the first click always passes.
   */
  public long lastClickTime;

  public ThrottledClickListener(int interval, View.OnClickListener listener) {
    this.interval = interval;
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    long currentMs = System.currentTimeMillis();
    long passedInterval = Math.abs(currentMs - this.lastClickTime);
    // The window is never below 300 ms. With interval 500, a click 400 ms after the last is
    // dropped and one at 501 ms passes. Math.abs makes a backward clock jump count as elapsed
    // time.
    if (passedInterval > Math.max(300, this.interval)) {
      this.listener.onClick(v);
      this.lastClickTime = currentMs;
    }
  }

}
