/*
 * A HorizontalScrollView that passes every scroll-position change to one optional listener, after
 * the base class has handled the change.
 */
package com.zenvonex.dlm.base.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class HorizontalScrollViewEx extends HorizontalScrollView {

    /**
     * Null means nothing is passed on; the setter and direct assignment both replace any earlier
     * listener.
     */
    public ScrollChangedListener scrollListener = null;

    public HorizontalScrollViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener!= null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    public void setScrollChangedListener(ScrollChangedListener listener) {
        this.scrollListener = listener;
    }

    public interface ScrollChangedListener {
        /**
         * l and t are the new scroll offsets in pixels, and oldl and oldt are the previous ones.
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
