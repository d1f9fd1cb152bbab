/*
 * Static UI helpers: posting to the main looper, short toasts, toasts at a given gravity, showing
 * the soft keyboard, Glide image loads and a response-code check. The main-thread Handler is
 * created on the first post call and reused by every later one. The positioned-toast overloads all
 * funnel into one private showToast, which sets the gravity and vertical offset before showing.
 */
package ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import com.zenvonex.dlm.base.sys.Application;

/**
 * Toasts and the main-thread handler.
 */
public class ToastUtils {

    /** The main-thread handler; callers create it on first use. */
    public static Handler mainHandler;

    public static void post(Runnable task) {
        if (mainHandler == null) {
            // The handler is bound to the main looper, so posted tasks run on the UI thread
            // whichever thread calls post.
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }

    public static void show(String text) {
        // Uses the application instance as the context, so no activity is needed.
        show(Application.instance, text);
    }

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text, int gravity, int duration) {
        // The fourth argument here is a duration, not an offset; the vertical offset is fixed at
        // 0.
        showToast(context, text, gravity, 0, duration);
    }

    public static void showToast(Context context, String text, int gravity, int yOffset) {
        // The public four-argument form takes a vertical offset and always uses the short
        // duration.
        showToast(context, text, gravity, yOffset, Toast.LENGTH_SHORT);
    }

    private static void showToast(Context context, String text, int gravity, int yOffset, int duration) {
        Toast toast = Toast.makeText(context, text, duration);
        // The horizontal offset is always 0.
        toast.setGravity(gravity, 0, yOffset);
        toast.show();
    }

    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null; in that case the call does nothing.
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void loadImage(ImageView view, String url, ImageView target) {
        // Glide ties the request's lifecycle to view, while the image goes into target; the two
        // need not be the same view.
        Glide.with(view).load(url).into(target);
    }

    /** Common handling of a response code: the server's "not signed in" refusal gets a toast. */
    public static void handleCode(int code) {
        // Every code other than 1001 is ignored.
        if (code == 1001) {
            show("请先登录");
        }
    }
}
