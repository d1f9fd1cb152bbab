/*
 * Turns NoticeObj data into list rows chosen by template id and builds one holder class for both
 * layouts. Item clicks go to the shared MessageItemClickHandler.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import android.view.ViewGroup;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeObj;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;

public final class MessageListAdapter extends PageAdapter {

    public MessageListAdapter() {
        super();
        initOnItemClick();
    }

    @Override
    public ListItem toListItem(Object param) {
        // The cast throws ClassCastException if the data is anything other than a NoticeObj.
        NoticeObj data = (NoticeObj) param;
        // Template 2 gets the second layout. Templates 0 and 1, and any other value, fall back to
        // the first layout.
        switch (data.getTemplateId()) {
            case 0:
            case 1:
                return new MessageItemTypeOne(data);

            case 2:
                return new MessageItemTypeTwo(data);

            default:
                return new MessageItemTypeOne(data);
        }
    }

    @Override
    public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by the row's getViewType, so this one holder serves
        // both layouts.
        return new MessageItemViewHolder(ListViewHolder.inflateView(parent, viewType));
    }

    private void initOnItemClick() {
        itemClickListener = MessageItemClickHandler.INSTANCE;
    }
}
