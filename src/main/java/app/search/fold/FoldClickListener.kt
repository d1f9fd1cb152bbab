/*
 * Click handler that opens FoldFilterDialog as an activity from whichever activity hosts the
 * tapped view.
 */
package app.search.fold

import android.app.Activity
import android.content.Intent
import android.view.View
import com.zenvonex.dlm.business.search.view.FoldFilterDialog

/**
 * Opens the fold filter screen for result 2001; its data is FilterFoldController.filterItems.
 */
class FoldClickListener(private val controller: FilterFoldController) : View.OnClickListener {

    override fun onClick(v: View) {
        // The view's context must be an Activity, or this cast throws. The result returns to that
        // activity's onActivityResult with request code 2001.
        val activity = v.context as Activity
        activity.startActivityForResult(Intent(activity, FoldFilterDialog::class.java), 2001)
    }
}
