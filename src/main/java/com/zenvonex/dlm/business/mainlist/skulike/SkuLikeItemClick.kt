/*
 * Click handler for list rows: when the clicked item is a SkuLikeItem, it opens
 * SiteSkuListActivity from the row's context and passes the item's SkuConfObj as an extra. Clicks
 * on other item types are ignored.
 */
package com.zenvonex.dlm.business.mainlist.skulike

import android.content.Intent
import com.zenvonex.dlm.business.pojo.SkuConfObj
import com.zenvonex.dlm.business.sku.site.SiteSkuListActivity
import app.list.ListItem
import app.list.ListViewHolder

class SkuLikeItemClick : (ListViewHolder, ListItem<*>) -> Unit {
    override fun invoke(viewHolder: ListViewHolder, dataHolder: ListItem<*>) {
        if (dataHolder is SkuLikeItem) {
            val confObj = dataHolder.data as SkuConfObj
            val intent = Intent()
            intent.setClass(viewHolder.itemView.context, SiteSkuListActivity::class.java)
            intent.putExtra("sku_conf_obj_key", confObj)
            viewHolder.itemView.context.startActivity(intent)
        }
    }
}
