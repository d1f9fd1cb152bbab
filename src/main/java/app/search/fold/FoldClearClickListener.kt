/*
 * Clear action for the fold filter dialog: it walks the dialog's filter adapter, removes
 * is_set_selected from every FilterMapNormalItem and redraws the list.
 */
package app.search.fold

import android.view.View
import app.util.StringUtils
import com.zenvonex.dlm.business.search.pojo.FilterMapItem
import com.zenvonex.dlm.business.search.view.FoldFilterDialog
import com.zenvonex.dlm.business.search.view.adapter.FilterMapNormalItem

class FoldClearClickListener(private val dialog: FoldFilterDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        // With no adapter on the dialog nothing happens, not even a redraw.
        dialog.filterAdapter?.apply {
            val size = itemCount
            if (size > 0) {
                for (i in 0 until size) {
                    getItem(i)?.also { item ->
                        if (item is FilterMapNormalItem) {
                            (item.data as FilterMapItem).also { subItem ->
                                if (subItem.hasSigValue("is_set_selected")) {
                                    subItem.removeSigValue("is_set_selected")
                                }
                                // Range inputs keep their value only while they are the current selection
                                if (StringUtils.isEqual(subItem.type, "l2_int")) {
                                    // An l2_int entry's typed paramValue is wiped unless it
                                    // carries is_now_selected, so an active range keeps its value
                                    // even though its selection flag is removed above.
                                    if (!subItem.hasSigValue("is_now_selected")) {
                                        subItem.paramValue = ""
                                    }
                                }
                            }

                        }
                    }
                }

            }
            // Runs even when the list is empty.
            notifyDataSetChanged()
        }
    }

}
