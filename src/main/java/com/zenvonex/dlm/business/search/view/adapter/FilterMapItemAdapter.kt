/*
 * Adapter for the search filter list. It turns each FilterMapItem into a section, l2_int or normal
 * list item, and picks a holder by layout id. When an edit holder is bound, it gets a text
 * listener that recomputes the selection flags for that item's group. The listener then restyles
 * the visible FilterMapViewHolder rows from those flags, so the group reset and the flag checks
 * run in a fixed order on every text change.
 */
package com.zenvonex.dlm.business.search.view.adapter

import android.view.ViewGroup
import com.zenvonex.dlm.R
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView
import com.zenvonex.dlm.business.search.pojo.FilterMapItem
import app.list.ListItem
import app.list.ListViewHolder
import app.list.PageAdapter
import app.util.StringUtils

class FilterMapItemAdapter : PageAdapter<Any>() {

    /**
     * Set from outside. While it is null, text changes still update the flags but no row is
     * restyled.
     */
    @JvmField
    var recyclerView: BaseRecyclerView? = null

    override fun bindItem(holder: ListViewHolder, item: ListItem<*>, position: Int) {
        super.bindItem(holder, item, position)
        if (holder is FilterMapEditHolder) {
            holder.onTextChangedListener = listener@{
                // The item is marked first so that resetGroupSelection leaves its paramValue
                // untouched while it clears the rest of the group. The mark is removed right
                // after.
                it.setSigValue("is_now_selected")
                resetGroupSelection(it.localGroupId)
                it.removeSigValue("is_now_selected")
                // A paramValue of "-" counts as no choice: "-" clears is_set_selected, while "5"
                // sets it.
                if (StringUtils.isEqual("-", it.paramValue)) {
                    it.removeSigValue("is_set_selected")
                } else {
                    it.setSigValue("is_set_selected")
                }
                val recyclerViewInner = this.recyclerView ?: return@listener
                // Only the views attached right now are walked, and each row is styled from
                // is_set_selected on its own bound item.
                for (j in 0 until recyclerViewInner.childCount) {
                    val childHolder =
                        recyclerViewInner.getChildViewHolder(recyclerViewInner.getChildAt(j))
                    if (childHolder is FilterMapViewHolder) {
                        val item = childHolder.boundItem
                        if (item != null) {
                            childHolder.setSelectedStyle(item.hasSigValue("is_set_selected"), item)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any type other than the two named ones becomes a FilterMapNormalItem.
     */
    override fun toListItem(dataHolder: Any): ListItem<*> {
        val data = dataHolder as FilterMapItem
        return if (data.type == "local_section_type") {
            FilterMapSectionItem(data)
        } else if (data.type == "l2_int") {
            FilterMapL2IntItem(data)
        } else {
            FilterMapNormalItem(data)
        }
    }

    /**
     * For entries held by FilterMapNormalItem items in this group, drops is_set_selected, and empties
     * paramValue of l2_int entries not flagged is_now_selected.
     */
    fun resetGroupSelection(groupId: Int) {
        // Walks every adapter item, not just the visible rows, so the flags of scrolled-out
        // entries are reset too.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item is FilterMapNormalItem) {
                val entry = item.data as FilterMapItem
                if (groupId == entry.localGroupId && entry.hasSigValue("is_set_selected")) {
                    entry.removeSigValue("is_set_selected")
                }
                if (groupId == entry.localGroupId && StringUtils.isEqual(entry.type , "l2_int")
                    && !entry.hasSigValue("is_now_selected")) {
                    entry.setParamValue("")
                }
            }
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        // The view type is the layout resource id itself, so it is passed straight to inflateView.
        // Any layout other than the two matched here gets the plain FilterMapViewHolder.
        return when (viewType) {
            //选填
            R.layout.item_search_filter_map_type_l2_int_layout -> {
                FilterMapEditHolder(
                    ListViewHolder.inflateView(
                        parent,
                        viewType
                    )
                )
            }
            //SECTION
            R.layout.item_search_filter_map_type_section_layout -> {
                FilterMapLabelHolder(
                    ListViewHolder.inflateView(
                        parent,
                        viewType
                    )
                )
            }
            else -> {
                FilterMapViewHolder(
                    ListViewHolder.inflateView(
                        parent,
                        viewType
                    )
                )
            }
        }
    }

}
