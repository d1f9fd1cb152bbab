/*
 * Click handler for the controller's horizontal strip. It switches the controller into group mode
 * and updates the selection flags on the tapped FilterItem and the others in its group. It then
 * redraws the strip and reports through onSelectionChanged with false.
 */
package app.search.fold

import app.list.ListItem
import app.list.ListViewHolder
import app.util.StringUtils
import com.zenvonex.dlm.business.search.pojo.FilterItem
import com.zenvonex.dlm.business.search.view.adapter.FilterNormalItem

class GroupSelectAction(private val controller: FilterFoldController) : (ListViewHolder, ListItem<*>) -> Unit {

    override fun invoke(holder: ListViewHolder, item: ListItem<*>) {
        controller.tabChanged = false
        controller.isGroupMode = true
        controller.adapter.apply {
            if (item is FilterNormalItem) {
                (item.data as FilterItem).also { itemObj ->
                    if (StringUtils.isEqual(itemObj.style, "ranks_two") &&
                            itemObj.hasSigValue("is_set_selected")) {
                        // An already selected ranks_two item flips is_second_selected on each
                        // further tap. This must run before the group loop below, which also
                        // clears is_set_selected on the tapped item.
                        if (itemObj.hasSigValue("is_second_selected")) {
                            itemObj.removeSigValue("is_second_selected")
                        } else {
                            itemObj.setSigValue("is_second_selected")
                        }
                    }
                    // Only filter_normal items can be deselected by a second tap. Any other style
                    // counts as not selected, so tapping it again leaves it selected.
                    val wasSelected = if (StringUtils.isEqual(itemObj.style, "filter_normal")) {
                        itemObj.hasSigValue("is_set_selected")
                    } else {
                        false
                    }
                    // Only one item per group stays selected
                    if (!StringUtils.isEmpty(itemObj.groupId)) {
                        // Every item sharing this groupId, the tapped one included, loses
                        // is_set_selected. Example: tapping B while A in the same group is
                        // selected leaves only B selected. Tapping an already selected
                        // filter_normal A leaves the group empty. Items with an empty groupId skip
                        // this loop.
                        val groupId = itemObj.groupId
                        val size = itemCount
                        if (size > 0) {
                            for (i in 0 until size) {
                                getItem(i)?.also { groupItem ->
                                    if (groupItem is FilterNormalItem) {
                                        (groupItem.data as FilterItem).also { subItem ->
                                            if (StringUtils.isEqual(groupId, subItem.groupId) &&
                                                    subItem.hasSigValue("is_set_selected")) {
                                                subItem.removeSigValue("is_set_selected")
                                            }
                                        }

                                    }
                                }
                            }
                        }
                    }
                    if (wasSelected) {
                        itemObj.removeSigValue("is_set_selected")
                    } else {
                        itemObj.setSigValue("is_set_selected")
                    }
                }
            }
        }
        controller.adapter.notifyDataSetChanged()
        // Passes false on every strip tap.
        controller.onSelectionChanged?.invoke(false)
    }

}
