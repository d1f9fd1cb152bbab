/*
 * Adapter for the function grid. Each CommonFunctionsObj becomes a CommonFunctionsItem, and
 * holders are inflated from the layout id that the item reports as its view type.
 */
package com.zenvonex.dlm.business.structure.my;

import android.view.ViewGroup;

import app.list.ListItem;
import app.list.ListViewHolder;
import app.list.PageAdapter;
import kotlin.jvm.functions.Function2;

public final class CommonFunctionsAdapter extends PageAdapter<CommonFunctionsObj> {

    public CommonFunctionsAdapter() {
        // The click handler receives this adapter; the raw cast fits it into the field's type.
        itemClickListener = (Function2) new CommonFunctionsItemClick(this);
    }

    @Override
    public ListItem toListItem(CommonFunctionsObj data) {
        return new CommonFunctionsItem(data);
    }

    @Override
    public ListViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new CommonFunctionsViewHolder(ListViewHolder.inflateView(parent, viewType));
    }
}
