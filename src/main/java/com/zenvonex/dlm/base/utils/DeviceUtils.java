/*
 * Static helpers for window and screen state. The default display is looked up once through the
 * application's window service and cached. Screen and status bar heights are derived from it or
 * from system resources. Full-screen and status-bar flags are set on a given activity's window,
 * and the cached display and status bar height are shared by every caller.
 */
package com.zenvonex.dlm.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenvonex.dlm.base.sys.Application;

import java.lang.reflect.Field;

public class DeviceUtils {

    public static String cachedValue;

    public static Display display;

    /**
     * Returns the cached display if there is one; otherwise it asks the window manager and caches
     * the answer, so the result is null when no window service is available.
     */
    public static Display getDisplay() {
        if (display != null) {
            return display;
        }
        WindowManager windowManager = (WindowManager) Application.getInstance().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null) {
            display = windowManager.getDefaultDisplay();
        }
        return display;
    }



    /**
     * Sets or clears only FLAG_FULLSCREEN and keeps every other window flag. For example, flags
     * 0x0 become 0x400 with true, and 0x400 returns to 0x0 with false.
     */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        WindowManager.LayoutParams attrs;
        if (fullScreen) {
            attrs = activity.getWindow().getAttributes();
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        } else {
            attrs = activity.getWindow().getAttributes();
            attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            activity.getWindow().setAttributes(attrs);
        }

    }

    /**
     * Makes the status bar transparent and drawn by the window, then changes only the
     * light-status-bar bit; a null style leaves that bit as it is. Layout-fullscreen is always
     * added, so content is laid out under the bar.
     */
    public static void setStatusBarStyle(Activity activity, StatusBarState style) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        int vis = activity.getWindow().getDecorView().getSystemUiVisibility();
        if (style == StatusBarState.Light) {
            vis = vis | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else if (style == StatusBarState.Dark) {
            vis = vis & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        int uiOptions = vis | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        window.getDecorView().setSystemUiVisibility(uiOptions);
    }

    public static int statusBarHeight;
    /**
     * Tries three sources in order: the system dimen status_bar_height, then the same dimen read
     * by reflection, then the top of the activity's visible display frame. Only a positive cached
     * value short-circuits, so after a zero result the next call tries again.
     */
    public static int getStatusBarHeight(Context context) {
        if (statusBarHeight > 0) {
            return statusBarHeight;
        }
        if (context == null) {
            return 0;
        }
        int result = 0;
        try {
            int resourceId = Resources.getSystem().getIdentifier("status_bar_height", "dimen", "android");
            result = Resources.getSystem().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
        }
        if (result > 0) {
            statusBarHeight = result;
            return statusBarHeight;
        }

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            Activity act = (Activity) context;
            Rect rect = new Rect();
            act.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            statusBarHeight = rect.top;
        }
        return statusBarHeight;
    }

    /**
     * Reads the display's current metrics on every call; only the Display object is cached, not
     * the height.
     */
    public static int getScreenHeight() {
        DisplayMetrics dm = new DisplayMetrics();
        getDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public interface Listener {
        void accept(StatusBarState state);
    }

    public enum StatusBarState {
        Light,
        Dark
    }
}
