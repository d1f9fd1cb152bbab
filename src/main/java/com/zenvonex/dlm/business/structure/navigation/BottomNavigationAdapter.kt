/*
 * Runs a bottom navigation bar as a list adapter that keeps one selected position. Selecting a
 * tab, by click or by selectPosition, stores the position, passes the tab's id to the listener and
 * rebuilds the items so that every row is bound again. Binding turns the selected row's title and
 * icon red and the others light gray. The "my" tab's holder subscribes once to RedDotManager so
 * that its dot can show while the tab is not selected.
 */
package com.zenvonex.dlm.business.structure.navigation

import android.graphics.PorterDuff
import android.view.ViewGroup
import com.zenvonex.dlm.R
import app.list.ListItem
import app.list.ListViewHolder
import app.list.PageAdapter
import reddot.RedDotManager
import app.util.StringUtils

class BottomNavigationAdapter : PageAdapter<NavigationObj>() {

    @JvmField
    var listener: NavigationCallback? = null
    var selectedPosition = 0

    init {
        itemClickListener = { viewHolder, dataHolder ->
            if (dataHolder is NavigationItem) {
                // The position is stored before rebuildItems, so the rebind colors the clicked tab
                // as selected.
                selectedPosition = dataHolder.position
                val navigationObj = dataHolder.data as NavigationObj
                listener?.let {
                    it.select(navigationObj.id)
                }
                rebuildItems()
            }
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): ListViewHolder {
        return NavigationViewHolder(ListViewHolder.inflateView(parent, viewType))
    }

    override fun bindItem(holder: ListViewHolder, item: ListItem<*>?, position: Int) {
        super.bindItem(holder, item, position)

        if (holder is NavigationViewHolder) {
            item?.let {
                val selected = it.position == selectedPosition
                holder.dotHidden = selected
                val color = if (selected) R.color.red_text_color else R.color.light_gray_text_color
                if (selected) {
                    holder.hideRedDot()
                }
                holder.itemView.resources.getColor(color).let {
                    holder.titleView?.setTextColor(it)
                    if (holder.iconView != null) {
                        val drawable = holder.iconView!!.drawable
                        // SRC_ATOP keeps the icon's own alpha shape and replaces its colors with
                        // the resolved text color.
                        drawable.setColorFilter(it, PorterDuff.Mode.SRC_ATOP)
                        holder.iconView!!.setImageDrawable(drawable)
                    }
                }

                // A holder with no navigationObj, or with any id other than "my", never shows a
                // dot; the "my" tab loses its dot only while it is selected.
                holder.navigationObj?.let {
                    if (!StringUtils.isEqual(it.id, "my")) {
                        holder.hideRedDot()
                    }
                } ?: holder.hideRedDot()

                // Register the "my" tab once for red dot updates
                if (!holder.redDotRegistered) {
                    // The redDotRegistered flag keeps rebinds after each selection change from
                    // adding the same listener twice.
                    holder.navigationObj?.let {
                        when (true) {
                            StringUtils.isEqual(it.id, "my") -> {
                                holder.redDotRegistered = true
                                RedDotManager.getInstance().addListener(holder.redDotListener)
                                RedDotManager.getInstance().refresh(holder.redDotListener)
                            }
                            else -> {}
                        }
                    }
                }
            }

        }
    }

    /**
     * The item at position must exist and hold a NavigationObj, or the cast throws.
     */
    fun selectPosition(position: Int) {
        selectedPosition = position
        val data = getItem(selectedPosition).data as NavigationObj
        listener?.let {
            it.select(data.id)
        }
        rebuildItems()
    }

    override fun toListItem(data: NavigationObj): ListItem<*>? {
        return NavigationItem(data)
    }
}
