/*
 * Tap on the area around the fold filter content; finishing without setResult leaves the caller
 * the default canceled result.
 */
package fold;

import android.view.View;

import com.zenvonex.dlm.business.search.view.FoldFilterDialog;

/**
 * Closes the fold filter screen.
 */
public class BackgroundAreaClickListener implements View.OnClickListener {
    public final FoldFilterDialog dialog;

    public BackgroundAreaClickListener(FoldFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.finish();
    }
}
