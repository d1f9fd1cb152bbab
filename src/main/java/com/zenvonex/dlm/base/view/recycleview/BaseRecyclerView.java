/*
 * A RecyclerView that installs a vertical LinearLayoutManagerEx when it is built and reports the
 * adapter position of the first visible item for linear or staggered-grid layout managers.
 */
package com.zenvonex.dlm.base.view.recycleview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BaseRecyclerView extends RecyclerView {
	public BaseRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// Set here so a list inflated from XML is vertical without declaring a layout manager; a
		// later setLayoutManager call replaces it.
		setLayoutManager(new LinearLayoutManagerEx(context));
	}


	/**
	 *	获取第一个可见item的位置
	 */
	public final int getFirstVisiblePosition() {
		// Stays 0 when there is no layout manager, when it is some other kind, or when the lookup
		// throws.
		int first = 0;
		try {
			RecyclerView.LayoutManager mLayoutManager = getLayoutManager();
					if (mLayoutManager instanceof LinearLayoutManager)
						first = ((LinearLayoutManager) mLayoutManager).findFirstVisibleItemPosition();
				if (mLayoutManager instanceof StaggeredGridLayoutManager) {
					// Passing null makes the manager allocate one slot per span; only the first
					// span's position is used.
					int[] into = ((StaggeredGridLayoutManager) mLayoutManager).findFirstVisibleItemPositions(null);
					if (into.length > 0) {
						first = into[0];
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return first;
	}
}
