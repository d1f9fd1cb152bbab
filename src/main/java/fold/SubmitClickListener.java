/*
 * Confirm button of the fold filter screen.
 */
package fold;

import android.app.Activity;
import android.view.View;

import com.zenvonex.dlm.business.search.view.FoldFilterDialog;

/**
 * Closes the fold filter screen; the caller reads the choice from the shared filter items.
 */
public class SubmitClickListener implements View.OnClickListener {
    public final FoldFilterDialog dialog;

    public SubmitClickListener(FoldFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The result must be set before finish for RESULT_OK to reach the caller; without it, the
        // caller sees a cancel.
        dialog.setResult(Activity.RESULT_OK);
        dialog.finish();
    }
}
