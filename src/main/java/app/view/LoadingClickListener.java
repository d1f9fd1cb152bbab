/*
 * A listener whose onClick does nothing and which ignores its constructor argument; setting it
 * only makes the view take the taps.
 */
package app.view;

import android.view.View;

import com.zenvonex.dlm.business.view.LoadingView;

/**
 * Set as the throttled click listener of LoadingView, so taps do not reach the views below it.
 */
public class LoadingClickListener implements View.OnClickListener {
    public LoadingClickListener(LoadingView loadingView) {
    }

    @Override
    public void onClick(View v) {
    }
}
