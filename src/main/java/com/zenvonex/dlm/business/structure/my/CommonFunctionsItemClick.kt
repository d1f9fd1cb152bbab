/*
 * Handles taps on the common-function entries. A logged-out user only gets a toast. Otherwise the
 * entry id picks one action: sharing an invite, showing InviterDialog, opening the message list or
 * opening the mark list. Each of these returns early, so the "coming soon" toast at the end shows
 * only for ids that match none of them.
 */
package com.zenvonex.dlm.business.structure.my

import android.content.Intent
import com.zenvonex.dlm.business.pojo.CommConfigResultData
import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity
import com.zenvonex.dlm.business.structure.my.sub.message.MessageActivity
import common.ShareUtils
import login.UserSession
import ui.ToastUtils
import app.shop.AppConfigHolder
import app.shop.CommConfigRepo
import app.list.ListItem
import app.list.ListViewHolder

public class CommonFunctionsItemClick(val adapter: CommonFunctionsAdapter) : (ListViewHolder, ListItem<*>) -> Unit {
    override fun invoke(viewHolder: ListViewHolder, dataHolder: ListItem<*>) {
        if (dataHolder is CommonFunctionsItem) {
            // Checked before the id is read, so no entry works while the user is logged out.
            if (!UserSession.Holder.INSTANCE.isLoggedIn()) {
                ToastUtils.show("请先登录")
                return
            }
            val dataObj = dataHolder.data
            when {
                "invite_friends" == dataObj.id -> {
                    val context = viewHolder.itemView.context
                    val commConfig = AppConfigHolder.Holder.instance.config
                    // The cached config is used when it has mainShare; otherwise a fresh load is
                    // made.
                    if (commConfig != null && commConfig.mainShare != null) {
                        ShareUtils.share(context, commConfig.mainShare)
                        return
                    }
                    // no cached config: load it and share once it arrives
                    CommConfigRepo().loadConfig({ data: CommConfigResultData? ->
                        if (data != null && data.mainShare != null) {
                            ShareUtils.share(context, data.mainShare)
                        }
                    }, {})
                    return
                }
                "add_invitation_code" == dataObj.id -> {
                    InviterDialog().show(viewHolder.itemView.context)
                    return
                }
                "message" == dataObj.id -> {
                    val context = viewHolder.itemView.context
                    val intent = Intent()
                    intent.setClass(context, MessageActivity::class.java)
                    context.startActivity(intent)
                    // The activity is started first. The read mark is updated only when the holder
                    // is a CommonFunctionsViewHolder.
                    if (viewHolder is CommonFunctionsViewHolder) {
                        viewHolder.markRead()
                    }
                    return
                }
                "focus_on" == dataObj.id -> {
                    val context = viewHolder.itemView.context
                    val intent = Intent()
                    intent.setClass(context, MarkListActivity::class.java)
                    context.startActivity(intent)
                    return
                }
            }
            ToastUtils.show("功能完善中，敬请期待")
        }
    }
}
