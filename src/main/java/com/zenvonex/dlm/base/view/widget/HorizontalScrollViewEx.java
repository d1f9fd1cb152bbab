package com.zenvonex.dlm.base.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewEx extends HorizontalScrollView {

    /**
     * Holds at most one listener; setting another replaces it, and null removes it.
     */
    public ScrollChangedListener scrollListener = null;

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
        new Rect();
    }

    @Override
    public void onScrollChanged(int i, int t, int i1, int i2) {
        super.onScrollChanged(i, t, i1, i2);
        // The listener runs after the base class handles the change and receives the new and old
        // scroll positions.
        if (scrollListener!= null) {
            scrollListener.onScrollChanged2(i, t, i1, i2);
        }
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
