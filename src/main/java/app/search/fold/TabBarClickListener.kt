/*
 * Resets FilterFoldController's fold state when a channel tab is tapped, then notifies the
 * controller's selection callback.
 */
package app.search.fold

import tabbar.ChannelTabBar

/**
 * A tab tap selects that tab's filter group, drops the previous fold choice, leaves strip (group)
 * mode and searches again.
 */
class TabBarClickListener(private val controller: FilterFoldController) : ChannelTabBar.TabClickListener {

    override fun onTabClick(selectedIndex: Int) {
        controller.currentItem = controller.tabBar.getTabData(selectedIndex)
        FilterFoldController.filterItems = null
        controller.lastSelection = ""
        controller.isGroupMode = false
        controller.tabChanged = true
        // All fields are set before the callback, so it sees the new tab. The call is skipped when
        // onSelectionChanged is null.
        controller.onSelectionChanged?.invoke(false)
    }
}
