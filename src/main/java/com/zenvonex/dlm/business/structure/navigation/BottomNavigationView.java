/*
 * Bottom navigation bar that shows NavigationObj entries in a grid RecyclerView. setData sets one
 * column per entry and rebuilds the adapter's items, setNavigationCall hands the selection
 * callback to the adapter, and setCurrent forwards the selected position to it.
 */
package com.zenvonex.dlm.business.structure.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;

import app.util.CollectionUtils;
import app.util.ViewUtils;

import java.util.List;

/**
 * 导航
 */
public class BottomNavigationView extends FrameLayout {
    public GridLayoutManager layoutManager;
    public BaseRecyclerView recyclerView;
    public BottomNavigationAdapter adapter;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_bottom_navigation_layout, this, true);
        recyclerView = findViewById(R.id.navigationRecyclerView);
        // Two columns until setData supplies a non-empty list.
        layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BottomNavigationAdapter();
        recyclerView.setAdapter(adapter);
        ViewUtils.setThrottledClickListener(this, new BottomNavClickListener(this));
    }

    public void setData(List<NavigationObj> data) {
        if (layoutManager != null) {
            int size = CollectionUtils.sizeOf(data);
            // An empty list keeps the previous span count, since GridLayoutManager rejects a span
            // count below one; for example, four entries give four equal columns.
            if (size != 0) {
                // one column per navigation entry
                layoutManager.setSpanCount(size);
            }
        }
        adapter.setData(data).rebuildItems();
    }

    public void setNavigationCall(NavigationCallback call) {
        adapter.listener = call;
    }

    public void setCurrent(int position) {
        adapter.selectPosition(position);
    }
}
