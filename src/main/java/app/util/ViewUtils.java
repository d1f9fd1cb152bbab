/*
 * Helpers that set a view's text style, click handling, padding, visibility and height, mostly
 * doing nothing when the view is null.
 */
package app.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class ViewUtils {
  public static void setFakeBold(TextView tv) {
    if (tv != null && tv.getPaint() != null) {
      tv.getPaint().setFakeBoldText(true);
    }
  }

  public static void setThrottledClickListener(View view, View.OnClickListener listener) {
    if (view != null) {
      // Every listener is wrapped with a 500 ms throttle, and passing null clears the listener.
      view.setOnClickListener(listener == null ? null : new ThrottledClickListener(500, listener));
    }
  }

  public static void setPaddingTop(View view, int top) {
    // Only the top padding changes; the other three sides are read back and reapplied unchanged.
    Rect rect = view == null ? null : new Rect(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
    if (rect == null) {
      return;
    }
    rect.top = top;
    if (view != null) {
      view.setPadding(rect.left, rect.top, rect.right, rect.bottom);
    }
  }

  public static void setVisible(View view, boolean visible) {
    // Hiding uses GONE, so the view also stops taking layout space.
    int visibility = visible ? View.VISIBLE : View.GONE;
    if (view != null) {
      view.setVisibility(visibility);
    }
  }

  public static void setLayoutHeight(View view, int height) {
    if (view != null) {
      ViewGroup.LayoutParams layoutParams =view.getLayoutParams();
      // Edits the view's existing params, so the view must already have layout params.
      layoutParams.height = height;
      view.setLayoutParams(layoutParams);
    }
  }

  public static void setTextColorRes(TextView tv, int textColorResId) {
    if (tv == null) {
      return;
    }
    // Looks up the colour through the view's own resources without a theme.
    tv.setTextColor(tv.getResources().getColor(textColorResId));
  }
}
