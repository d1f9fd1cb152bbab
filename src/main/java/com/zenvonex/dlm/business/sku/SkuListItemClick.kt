/*
 * Row click handler for the SKU list. In the adapter's edit mode, a click flips that row's checked
 * state and redraws the list; otherwise it opens SkuDetailActivity with the row's SkuObj.
 */
package com.zenvonex.dlm.business.sku

import android.content.Intent
import com.zenvonex.dlm.business.pojo.SkuObj
import com.zenvonex.dlm.business.skudetail.SkuDetailActivity
import app.list.ListItem
import app.list.ListViewHolder

public class SkuListItemClick(val adapter: SkuListAdapter) : (ListViewHolder, ListItem<*>) -> Unit {
    override fun invoke(viewHolder: ListViewHolder, dataHolder: ListItem<*>) {
        if (dataHolder is SkuListItem) {
            val skuObj = dataHolder.data as SkuObj

            val listAdapter = adapter
            if (listAdapter.editMode) {
                val index = dataHolder.position
                // Indexed by the item's position, so checkedStates needs an entry for every row;
                // for example, false at index 3 becomes true.
                listAdapter.checkedStates.set(index, !(listAdapter.checkedStates.get(index)))
                adapter.notifyDataSetChanged()
            } else {
                val intent = Intent()
                intent.setClass(viewHolder.itemView.context, SkuDetailActivity::class.java)
                intent.putExtra("sku_obj_key", skuObj)
                viewHolder.itemView.context.startActivity(intent)
            }
            // Runs after either branch, if it is set.
            adapter.pendingCallback?.let { it ->
                it()
            }
        }
    }
}
