/*
 * Shows channel entries in a five-column grid over a rounded gradient background. The constructor
 * inflates the layout, sets up the grid and adapter, and builds the background once. MainListView
 * then feeds data through setData, or hides this whole view when there are no channels.
 */
package com.zenvonex.dlm.business.mainlist.skulike;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.sys.Application;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;
import com.zenvonex.dlm.business.pojo.SkuConfObj;

import app.util.CollectionUtils;

import java.util.List;

public class SkuLikeView extends LinearLayout {
    public FrameLayout likeBackground;
    public BaseRecyclerView likeRecyclerView;
    public SkuLikeAdapter likeAdapter;

    public SkuLikeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater.from(context).inflate(R.layout.view_sku_like_layout, this, true);
        this.likeBackground = findViewById(R.id.sukLikeRecyclerViewBack);
        this.likeRecyclerView = findViewById(R.id.sukLikeRecyclerView);

        // Five columns per row, so 7 entries fill one row of 5 and a second row of 2.
        GridLayoutManager likeLayoutManager = new GridLayoutManager(context, 5);
        likeRecyclerView.setLayoutManager(likeLayoutManager);

        likeAdapter = new SkuLikeAdapter();

        likeRecyclerView.setAdapter(likeAdapter);

        // Four colors are drawn top to bottom as a rectangle whose corners are rounded by the
        // normal_corner dimension from the application's resources.
        GradientDrawable likeRecyclerBackDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{-1287, 16777215, 486539263, -1});
        likeRecyclerBackDrawable.setShape(GradientDrawable.RECTANGLE);
        likeRecyclerBackDrawable.setCornerRadius(Application.getInstance().getResources().getDimension(R.dimen.normal_corner));
        likeBackground.setBackground(likeRecyclerBackDrawable);
    }

    public void setData(List<SkuConfObj> dataList) {
        // Clearing first makes each call replace the previous entries instead of appending;
        // rebuildItems runs only after the data is refilled.
        likeAdapter.data.clear();
        CollectionUtils.addAllNotEmpty(likeAdapter.data, dataList);
        likeAdapter.rebuildItems();
    }
}
