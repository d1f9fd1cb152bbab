/*
 * A Tags variant that builds its items from the search-history layout and, when a click listener
 * is set, attaches it throttled to each tag view as that view is created.
 */
package com.zenvonex.dlm.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zenvonex.dlm.R;

import app.util.ViewUtils;

public class SearchHistoryFlowLayout extends Tags {

    public View.OnClickListener clickListener;

    public SearchHistoryFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_history_item_layout;
    }

    /**
     * Listeners are attached only when tag views are created, so this must be called before
     * setData to take effect.
     */
    public void setClickListener(View.OnClickListener listener){
        this.clickListener = listener;
    }

    @Override
    public TextView createTagView(int index) {
        TextView textView = super.createTagView(index);
        if(clickListener != null){
            ViewUtils.setThrottledClickListener(textView, clickListener);
        }
        return textView;
    }
}
