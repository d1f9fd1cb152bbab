/*
 * Same NoticeObj row as MessageItemTypeOne but using the second layout. Because it subclasses
 * MessageItemTypeOne, it still passes the view holder's instanceof MessageItemTypeOne check.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeObj;

public final class MessageItemTypeTwo extends MessageItemTypeOne {
    public MessageItemTypeTwo(NoticeObj data) {
        super(data);
    }

    @Override
    public int getViewType() {
        return R.layout.item_message_list_type_two_layout;
    }
}
