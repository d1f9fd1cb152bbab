/*
 * BaseRecyclerView subclass that adds nothing; HeaderScrollPager tests for this type to decide
 * whether the list is at its top.
 */
package com.zenvonex.dlm.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;

public class ListRecycleView extends BaseRecyclerView {

    public ListRecycleView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

}
