/*
 * Inflates the loading layout into this frame when it is built and gives the inflated root a
 * throttled click listener built around this view.
 */
package com.zenvonex.dlm.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.zenvonex.dlm.R;

import app.util.ViewUtils;

import app.view.LoadingClickListener;

public class LoadingView extends FrameLayout {

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this view itself, so the listener below is set
        // on the LoadingView.
        View rootView = layoutInflater.inflate(R.layout.view_loading_layout, this, true);
        ViewUtils.setThrottledClickListener(rootView, new LoadingClickListener(this));
    }
}
