/*
 * Wraps a NoticeObj as a list row. Its view type is a layout resource id, which MessageListAdapter
 * passes to inflateView.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeObj;

import app.list.ListItem;

public class MessageItemTypeOne extends ListItem<NoticeObj> {

    public MessageItemTypeOne(NoticeObj item) {
        super(item);
    }

    @Override
    public int getViewType() {
        return R.layout.item_message_list_type_one_layout;
    }
}
