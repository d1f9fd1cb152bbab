/*
 * Header layout that can report its height before it has been laid out. Once it has a real height
 * it returns that. Otherwise it measures itself at exactly the display width and at most the
 * screen height, and returns the measured height.
 */
package com.zenvonex.dlm.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.zenvonex.dlm.base.utils.DeviceUtils;

public class HeaderContainer extends RelativeLayout {

    public HeaderContainer(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public int getHeaderHeight() {
        if (getHeight() > 0) {
            return getHeight();
        }
        DisplayMetrics dm = new DisplayMetrics();
        DeviceUtils.getDisplay().getMetrics(dm);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(DeviceUtils.getScreenHeight(), View.MeasureSpec.AT_MOST);
        measure(widthSpec, heightSpec);
        return getMeasuredHeight();
    }
}
