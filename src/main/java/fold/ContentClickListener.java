/*
 * Listener for the fold filter content area.
 */
package fold;

import android.view.View;

import com.zenvonex.dlm.business.search.view.FoldFilterDialog;

/**
 * Swallows taps on the content, so they do not reach the background that closes the screen.
 */
public class ContentClickListener implements View.OnClickListener {
    public final FoldFilterDialog dialog;

    public ContentClickListener(FoldFilterDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Empty on purpose: having a listener makes the view clickable, so the view consumes the tap.
     */
    @Override
    public void onClick(View v) {
    }
}
