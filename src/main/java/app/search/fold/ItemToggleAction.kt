/*
 * Click handler for entries in the fold filter dialog: a tapped FilterMapNormalItem is marked
 * selected after resetGroupSelection runs for its localGroupId, then the list is redrawn.
 */
package app.search.fold

import app.list.ListItem
import app.list.ListViewHolder
import app.util.StringUtils
import com.zenvonex.dlm.business.search.pojo.FilterMapItem
import com.zenvonex.dlm.business.search.view.FoldFilterDialog
import com.zenvonex.dlm.business.search.view.adapter.FilterMapNormalItem

class ItemToggleAction(private val dialog: FoldFilterDialog) : (ListViewHolder, ListItem<*>) -> Unit {

    override fun invoke(holder: ListViewHolder, item: ListItem<*>) {
        val adapter = dialog.filterAdapter
        if (item is FilterMapNormalItem) {
            (item.data as FilterMapItem).also {
                // local_section_type and l2_int entries are only redrawn; any other entry becomes
                // selected, and a repeated tap never deselects it.
                if (!StringUtils.isEqual(it.type, "local_section_type") &&
                        !StringUtils.isEqual(it.type, "l2_int")) {
                    // Called before the flag is set, so its effect on the group cannot clear this
                    // entry's new selection.
                    adapter.resetGroupSelection(it.localGroupId)
                    it.setSigValue("is_set_selected")
                }
            }
        }
        dialog.filterAdapter.notifyDataSetChanged()
    }

}
