/*
 * Drives the search result filter strip: a horizontal list of group filter items, a tab bar, and a
 * fold button whose look shows whether a folded filter is chosen. Construction wires the list, tab
 * bar and fold button to listener objects that write back into this controller's public fields,
 * such as tabChanged and isGroupMode set by GroupSelectAction. collectParams merges three sources
 * into one request parameter map: the current tab item, the strip's selected items and the
 * selections in the shared filterItems list. It then repaints the fold button from the result.
 */
package app.search.fold

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.CollectionUtils
import app.util.StringUtils
import app.util.ViewUtils
import com.zenvonex.dlm.R
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView
import com.zenvonex.dlm.business.search.pojo.FilterItem
import com.zenvonex.dlm.business.search.pojo.FilterMapItem
import com.zenvonex.dlm.business.search.view.SearchResultTabBar
import com.zenvonex.dlm.business.search.view.adapter.FilterNormalItem
import com.zenvonex.dlm.business.search.view.adapter.SearchFilterAdapterDelegate
import java.util.HashMap

class FilterFoldController(
        @JvmField var tabBar: SearchResultTabBar,
        @JvmField var recyclerView: BaseRecyclerView,
        @JvmField var foldView: View) {

    /**
     * When non-null, collectParams puts its first param value under its paramField and its subId
     * under "sub_id".
     */
    @JvmField var currentItem: FilterItem? = null
    @JvmField var tabsInitialized = false
    @JvmField var onSelectionChanged: @JvmSuppressWildcards ((Boolean) -> Unit)? = null
    @JvmField var tabChanged = false
    /**
     * Set true by GroupSelectAction; collectParams reads the strip's selected items only while
     * this is true.
     */
    @JvmField var isGroupMode = false
    @JvmField var foldImage: ImageView? = foldView.findViewById(R.id.foldButtonImage)
    @JvmField var foldText: TextView? = foldView.findViewById(R.id.foldButtonText)
    @JvmField var adapter = SearchFilterAdapterDelegate(0)
    /**
     * Recomputed by collectParams from filterItems alone, so strip and tab selections never set
     * it; refreshFoldButton reads it.
     */
    @JvmField var hasSelection = false
    @JvmField var lastSelection = ""

    companion object {
        /**
         * Kept in the companion, so every controller instance reads the same list; nothing in this
         * class assigns it.
         */
        @JvmField var filterItems: List<FilterItem>? = null
    }

    init {
        recyclerView.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // The qualified reference is needed because a bare adapter inside apply would resolve
            // to the recycler view's own property.
            adapter = this@FilterFoldController.adapter
        }
        tabBar.setOnTabBarClickListener(TabBarClickListener(this))
        adapter.itemClickListener = GroupSelectAction(this)
        ViewUtils.setThrottledClickListener(foldView, FoldClickListener(this))
    }

    fun collectParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        this.currentItem?.apply {
            params.put(this.paramField, CollectionUtils.getItemAt(this.paramValues, 0))
            params.put("sub_id", this.subId)
        }
        if (isGroupMode){
            val groupParams = HashMap<String, String>()
            adapter.apply {
                val size = itemCount
                if (size > 0) {
                    for (i in 0 until size) {
                        getItem(i)?.also { groupItem ->
                            if (groupItem is FilterNormalItem) {
                                (groupItem.data as FilterItem).also { itemObj ->
                                    if (itemObj.hasSigValue("is_set_selected")) {
                                        // Value choice by style: a ranks_two item with paramValues
                                        // [a, b] and is_second_selected yields b, and without that
                                        // flag it yields a. Every other style yields the first
                                        // value, and a missing value becomes an empty string.
                                        val paramField = itemObj.paramField
                                        // "ranks_two" items carry a second value picked by a repeated tap
                                        val value = when (itemObj.style) {
                                            "radio_normal" -> CollectionUtils.getItemAt(itemObj.paramValues, 0)
                                            "ranks_two" -> if (itemObj.hasSigValue("is_second_selected")) {
                                                CollectionUtils.getItemAt(itemObj.paramValues, 1)
                                            } else {
                                                CollectionUtils.getItemAt(itemObj.paramValues, 0)
                                            }
                                            else -> CollectionUtils.getItemAt(itemObj.paramValues, 0)
                                        } ?: ""
                                        CollectionUtils.appendValue(groupParams, paramField, value)
                                        if (!StringUtils.isEmpty(itemObj.subId)) {
                                            CollectionUtils.appendValue(groupParams, "sub_id", itemObj.subId)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Strip values are gathered in a separate map and merged afterwards, so they are added
            // after the current item's entries.
            groupParams.apply {
                for (entry in this){
                    CollectionUtils.appendValue(params, entry.key, entry.value)
                }
            }
        }
        val size = CollectionUtils.sizeOf(filterItems)
        // Reset before the walk so a previous call's result does not survive when nothing is
        // selected now.
        hasSelection = false
        for (i in 0 until size) {
            try {
                filterItems!![i].also { groupItem ->
                    var hasSubSelection = false
                    val subSize = CollectionUtils.sizeOf(groupItem.paramMaps)
                    for (j in 0 until subSize) {
                        (groupItem.paramMaps[j] as FilterMapItem?)?.apply {
                            if (this.hasSigValue("is_set_selected")) {
                                // Every selected entry of a group is added under the group's own
                                // paramField, so several picks in one group share one key.
                                CollectionUtils.appendValue(params, groupItem.paramField, this.paramValue)
                                if (!hasSelection) {
                                    hasSelection = true
                                }
                                if (!hasSubSelection) {
                                    hasSubSelection = true
                                }
                                Log.i("SearFilterCtr", "field:${groupItem.paramField} value:${this.paramValue}", null)
                            }
                        }
                    }
                    // sub_id is added at most once per group, and only when at least one of its
                    // entries was selected.
                    if (hasSubSelection && !StringUtils.isEmpty(groupItem.subId)) {
                        CollectionUtils.appendValue(params, "sub_id", groupItem.subId)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the whole walk, so groups after the failing one add no
                // parameters and cannot set hasSelection.
                break
            }
        }
        // Repainted on every collection so the button matches the hasSelection just computed.
        refreshFoldButton()
        return params
    }

    /**
     * Chooses the selected icon with red text when hasSelection is true, otherwise the plain icon
     * with light gray text. A missing foldImage is skipped, while the text color is still passed
     * to ViewUtils.
     */
    fun refreshFoldButton(){
        val imageRes: Int
        val textColorRes: Int
        if (hasSelection) {
            imageRes = R.drawable.icon_filter_selected
            textColorRes = R.color.red_text_color
        } else {
            imageRes = R.drawable.icon_filter
            textColorRes = R.color.light_gray_text_color
        }
        foldImage?.apply {
            setImageResource(imageRes)
        }
        ViewUtils.setTextColorRes(foldText, textColorRes)
    }
}
