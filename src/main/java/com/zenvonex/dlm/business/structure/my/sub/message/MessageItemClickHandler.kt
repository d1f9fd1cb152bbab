/*
 * Handles a click on a message list row: when the row holds a MessageItemTypeOne whose jumpUrl is
 * not empty, that URL is opened with the row view's context, and any other row is ignored.
 */
package com.zenvonex.dlm.business.structure.my.sub.message

import app.list.ListItem
import app.list.ListViewHolder
import common.DimenUtils
import app.util.StringUtils

object MessageItemClickHandler : (ListViewHolder, ListItem<*>) -> Unit {

    override fun invoke(viewHolder: ListViewHolder, dataHolder: ListItem<*>) {
        when (dataHolder) {
            is MessageItemTypeOne -> {
                val noticeObj = dataHolder.data
                if (!StringUtils.isEmpty(noticeObj.jumpUrl)) {
                    DimenUtils.openUrl(viewHolder.itemView.context, noticeObj.jumpUrl)
                }
            }
        }
    }
}
