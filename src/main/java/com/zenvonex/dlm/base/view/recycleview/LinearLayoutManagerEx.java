/*
 * A vertical, non-reversed LinearLayoutManager used by BaseRecyclerView, plus a constructor that
 * passes XML attributes and styles straight to the base class.
 */
package com.zenvonex.dlm.base.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class LinearLayoutManagerEx extends LinearLayoutManager {

    /**
     * Orientation is always vertical and never reversed.
     */
    public LinearLayoutManagerEx(Context context) {
        super(context, VERTICAL, false);
    }

    /**
     * Matches the signature RecyclerView uses to build a layout manager that is named in XML.
     */
    public LinearLayoutManagerEx(Context context, AttributeSet attrs, int defStyleAttr,
                                 int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
