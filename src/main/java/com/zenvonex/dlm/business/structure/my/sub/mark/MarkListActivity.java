/*
 * Shows the user's marked SKUs in a paged list and lets them remove entries one by one or all at
 * once. onCreate wires the views and click handlers, then loads the first page through
 * MarkListLoader, whose callbacks feed the SkuListAdapter. An edit mode shows per-row checkboxes
 * whose states are kept in adapter.checkedStates. deleteSelected and clearAll gather SKUs and run
 * MarkDeleteTask on the shared thread pool. markListener removes items reported by SkuMarkHelper
 * after a request completes, and a one-shot login listener reloads from page one after a sign-in.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.sku.SkuListAdapter;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import decoration.EdgeSpacingDecoration;
import app.list.ListItem;
import app.user.MarkListLoader;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import thread.ThreadPool;

import common.DimenUtils;

import base.BaseActivity;

import mark.BackClickListener;
import mark.CheckboxClickListener;
import mark.ClearClickListener;
import mark.DeleteClickListener;
import mark.ItemCheckListener;
import mark.LoadResultCallback;
import mark.MarkDeleteTask;
import mark.RefreshListener;
import mark.ResultFalseCallback;
import mark.RightClickListener;

import login.LoginEvents;
import login.LoginListener;

import java.util.ArrayList;
import java.util.List;

public class MarkListActivity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;
    public TextView rightButton;

    public SmartRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    public SkuListAdapter adapter;

    public View actionBar;
    public View checkboxArea;
    public ImageView checkbox;
    public TextView clearButton;
    public TextView delButton;

    public LoginListener loginListener;

    /**
     * SKUs picked by the last deleteSelected, gathered from the last row to the first.
     */
    public List<SkuObj> selectedSkus;

    public boolean editMode = false;
    public boolean refreshing = false;

    public MarkListLoader pager;

    public static final int MODE_NONE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_mark_list_layout);

        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        rightButton = findViewById(R.id.rightTxtButton);
        recyclerView = findViewById(R.id.page_list);
        refreshLayout = findViewById(R.id.refreshLayout);

        actionBar = findViewById(R.id.actionBar);
        checkboxArea = findViewById(R.id.checkboxArea);
        checkbox = findViewById(R.id.checkbox);
        clearButton = findViewById(R.id.clearButton);
        delButton = findViewById(R.id.delButton);

        // 后退点击
        ViewUtils.setThrottledClickListener(backButton, new BackClickListener(this));

        // 管理点击
        ViewUtils.setThrottledClickListener(rightButton, new RightClickListener(this));

        // 全选/全不选点击
        ViewUtils.setThrottledClickListener(checkboxArea, new CheckboxClickListener(this));

        // 删除点击
        ViewUtils.setThrottledClickListener(delButton, new DeleteClickListener(this));

        // 清空点击
        ViewUtils.setThrottledClickListener(clearButton, new ClearClickListener(this));

        // Pads the title bar by the status bar height so its content sits below the status bar.
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        adapter = new SkuListAdapter(recyclerView);
        recyclerView.setAdapter(adapter);

        int px = DimenUtils.getDimensionPixelSize(R.dimen.list_item_decoration_space_height);
        // Spacing on the left, top and right of each item, none at the bottom.
        Rect rect = new Rect(px, px, px, 0);
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(rect);
        decoration.keepTopEdge = true;
        decoration.keepBottomEdge = true;
        recyclerView.addItemDecoration(decoration);

        // Pull-to-refresh is off; only the load-more footer pages the list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));

        refreshLayout.setOnLoadMoreListener(new RefreshListener(this));

        adapter.pendingCallback = new ItemCheckListener(this);

        if (rightButton != null) {
            rightButton.setVisibility(View.VISIBLE);
        }

        // Starts outside edit mode. This must follow the adapter setup because it calls
        // adapter.notifyDataSetChanged.
        exitEditMode();

        pager = new MarkListLoader();
        pager.onPageLoaded = new LoadResultCallback(this);
        pager.onResult = new ResultFalseCallback(this);
        // First load: page 1, no old items.
        pager.page = 1;
        pager.items.clear();
        pager.loadNextPage();

        // The helper holds listeners weakly, so the markListener field keeps this one alive while
        // the activity exists. The field initializer has already run, so it is non-null here.
        SkuMarkHelper.getInstance().addListener(markListener);

        // A sign-in while the list is open (e.g. started by an unfollow) reloads it once.
        loginListener = new LoginListener() {
            @Override
            public void onLogin() {
                // Unregisters itself first so that only the first sign-in reloads the list.
                removeLoginListener(MarkListActivity.this);
                pager.page = 1;
                pager.items.clear();
                pager.loadNextPage();
            }
        };
        LoginEvents.Holder.INSTANCE.addListener(loginListener);
    }

    @Override
    public void onDestroy() {
        SkuMarkHelper.getInstance().removeListener(markListener);
        removeLoginListener(this);
        super.onDestroy();
    }

    /**
     * Restores the 管理 label, hides the bottom action bar and redraws the rows without edit
     * controls.
     */
    public final void exitEditMode() {
        if (rightButton != null) {
            rightButton.setText("管理");
        }
        if (actionBar != null) {
            actionBar.setVisibility(View.GONE);
        }
        editMode = false;
        adapter.editMode = false;
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds checkedStates with one entry per adapter row, replacing any earlier selection. With
     * true it checks SKU rows only; with false it clears every row. The header checkbox image and
     * the delete button follow the result.
     */
    public final void selectAll(boolean select) {
        if (select) {
            adapter.checkedStates.clear();
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                Object obj = adapter.getItem(i).data;
                // only sku rows can be checked
                adapter.checkedStates.add(obj instanceof SkuObj ? Boolean.TRUE : Boolean.FALSE);
            }
            adapter.notifyDataSetChanged();
            checkbox.setImageResource(R.drawable.check_box_checked);
        } else {
            adapter.checkedStates.clear();
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                adapter.checkedStates.add(Boolean.FALSE);
            }
            adapter.notifyDataSetChanged();
            checkbox.setImageResource(R.drawable.check_box);
        }
        refreshDeleteButton();
    }

    /**
     * Counts rows whose state is TRUE; null entries count as unchecked.
     */
    public final int countSelected() {
        int count = 0;
        int size = CollectionUtils.sizeOf(adapter.checkedStates);
        for (int i = 0; i < size; i++) {
            Boolean state = CollectionUtils.getItemAt(adapter.checkedStates, i);
            if (state != null && state) {
                count++;
            }
        }
        return count;
    }

    /**
     * The label is 删除, with the count appended when rows are selected. For example, three checked
     * rows give 删除(3) in red stroke styling; with none the button stays plain and gray.
     */
    public final void refreshDeleteButton() {
        if (delButton == null) return;
        int selectedCount = countSelected();
        StringBuilder sb = new StringBuilder();
        sb.append("删除");
        if (selectedCount > 0) {
            sb.append("(");
            sb.append(selectedCount);
            sb.append(")");
            ViewUtils.setTextColorRes(delButton, R.color.red_text_color);
            delButton.setBackgroundResource(R.drawable.red_text_color_stroke_round_corner);
        } else {
            ViewUtils.setTextColorRes(delButton, R.color.light_gray_text_color);
            delButton.setBackgroundResource(R.drawable.light_gray_text_color_round_corner);
        }
        if (delButton != null) {
            delButton.setText(sb);
        }
    }

    /**
     * Static so the listener classes holding the activity can call it. Once the field is cleared,
     * calling it again does nothing.
     */
    public static void removeLoginListener(MarkListActivity activity) {
        if (activity.loginListener != null) {
            LoginEvents.Holder.INSTANCE.removeListener(activity.loginListener);
            activity.loginListener = null;
        }
    }

    /**
     * Reads checkedStates.get(i) for every row index below the state list's size, so that list
     * must line up with the adapter's current rows, as selectAll builds it. It collects checked
     * SKU rows, clears the selection, then deletes the collected SKUs on the thread pool.
     */
    public static void deleteSelected(MarkListActivity activity) {
        int size = activity.adapter.checkedStates.size();
        if (size > 0) {
            activity.selectedSkus = new ArrayList<>();
            // Walks from the last row, so selectedSkus ends up in reverse display order.
            for (int i = size - 1; i >= 0; i--) {
                ListItem item = activity.adapter.getItem(i);
                if (item == null) continue;
                if (item.data instanceof SkuObj) {
                    if (activity.adapter.checkedStates.get(i).booleanValue()) {
                        activity.selectedSkus.add((SkuObj) item.data);
                    }
                }
            }
            ArrayList<SkuObj> skus = new ArrayList<>();
            CollectionUtils.addAllNotEmpty(skus, activity.selectedSkus);
            activity.refreshing = false;
            // Clears the selection before the background task starts, so the rows being deleted no
            // longer show as checked.
            activity.selectAll(false);
            ThreadPool.Holder.INSTANCE.executor.execute(new MarkDeleteTask(activity, skus));
        }
    }

    /**
     * Removes every loaded item with the same SKU id and site as the reported item, then
     * redisplays the rest. Indices go from last to first so a removal never shifts an entry not
     * yet visited. Example: items [A, B, A] with A reported; index 2 and then index 0 are removed,
     * leaving [B].
     */
    public AbsMarkHelper.MarkListener<SkuObj> markListener = new AbsMarkHelper.MarkListener<SkuObj>() {
        @Override
        public void onResult(SkuObj removeObj) {
            if (pager != null) {
                int size = CollectionUtils.sizeOf(pager.items);
                for (int index = size - 1; index >= 0; index--) {
                    SkuObj item = CollectionUtils.getItemAt(pager.items, index);
                    if (StringUtils.isEqual(removeObj.getSkuId(), item.getSkuId())
                            && StringUtils.isEqual(removeObj.getSite(), item.getSite())) {
                        try {
                            pager.items.remove(index);
                        } catch (Exception ignored) {
                        }
                    }
                }
                if (adapter != null) {
                    // Hands the trimmed list back to the adapter and rebuilds its rows.
                    adapter.setData(pager.items);
                    adapter.rebuildItems();
                }
            }
        }
    };

    /**
     * Deletes only the items loaded so far, gathered from pager.items into a new list, and clears
     * any selection first.
     */
    public final void clearAll() {
        if (pager == null) return;
        ArrayList<SkuObj> skus = new ArrayList<>();
        CollectionUtils.addAllNotEmpty(skus, pager.items);
        refreshing = false;
        selectAll(false);
        ThreadPool.Holder.INSTANCE.executor.execute(new MarkDeleteTask(this, skus));
    }
}
