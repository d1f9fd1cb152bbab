/*
 * Screen that lists the SKUs for one SkuConfObj passed in the launching Intent, loading pages
 * through SkuListRequest. onCreate reads the config under "sku_conf_obj_key" and finishes at once
 * if it is absent or cannot be read. Otherwise it builds the RecyclerView with a SkuListAdapter
 * and edge spacing, turns on load-more only, wires the back button, and starts the first load.
 * Results and errors come back through SkuListResultCallback and SkuLoadingCallback, each of which
 * is given this activity.
 */
package com.zenvonex.dlm.business.sku.site;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shop.SkuListRequest;
import app.sku.listing.BackClickListener;
import app.sku.listing.SkuListResultCallback;
import app.sku.listing.SkuLoadingCallback;
import app.sku.listing.SkuRefreshListener;
import app.util.ViewUtils;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.zenvonex.dlm.business.sku.SkuListAdapter;

import common.DimenUtils;

import decoration.EdgeSpacingDecoration;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public class SiteSkuListActivity extends BaseActivity {

    public RecyclerView pageList;
    public View titleBar;
    public ImageView backButton;
    public TextView title;

    public SkuListAdapter skuListAdapter;

    public RefreshLayout refreshLayout;
    public SkuListRequest pageLoader;
    public SkuConfObj skuConf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A failure reading or casting the extra is caught and leaves skuConf null, so the
            // check below finishes the activity.
            try {
                final Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    skuConf = (SkuConfObj) bundle.getSerializable("sku_conf_obj_key");
                }
            } catch (Throwable tr) {
                Log.getStackTraceString(tr);
            }
        }
        // Returning after finish keeps the layout from being inflated or any request started
        // without a config.
        if (this.skuConf == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_site_sku_list);
        pageList = findViewById(R.id.page_list);
        titleBar = findViewById(R.id.titleBar);
        title = findViewById(R.id.title);
        backButton = findViewById(R.id.backButton);
        title.setTypeface(DimenUtils.getTypeface());
        this.skuListAdapter = new SkuListAdapter(this.pageList);
        this.pageList.setAdapter(this.skuListAdapter);
        int spacing = DimenUtils.getDimensionPixelSize(R.dimen.list_item_decoration_space_height);
        // The Rect holds left, top, right and bottom, so items get the spacing on both sides and
        // below, with none above.
        EdgeSpacingDecoration decoration = new EdgeSpacingDecoration(new Rect(spacing, 0, spacing, spacing));
        decoration.keepTopEdge = true;
        decoration.keepBottomEdge = true;
        this.pageList.addItemDecoration(decoration);

        refreshLayout = findViewById(R.id.refreshLayout);
        // Pull-to-refresh is off, so more pages come only through the load-more footer, whose
        // listener is given this activity.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new ClassicsFooter(this));
        refreshLayout.setOnLoadMoreListener(new SkuRefreshListener(this));


        // Pads the title bar by the status bar height so its contents sit below the status bar.
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));
        ViewUtils.setThrottledClickListener(backButton, new BackClickListener(this));

        this.pageLoader = new SkuListRequest();
        SkuListResultCallback resultCallback = new SkuListResultCallback(this);
        SkuLoadingCallback resultFalse = new SkuLoadingCallback(this);
        Intrinsics.checkNotNullParameter(resultCallback, "resultCallback");
        Intrinsics.checkNotNullParameter(resultFalse, "resultFalse");
        // Both callbacks are assigned before reset is called, so they are in place for whatever
        // loading reset starts.
        this.pageLoader.onLoaded = resultCallback;
        this.pageLoader.onError = resultFalse;


        title.setText(skuConf.getName());
        // The config's params become the request category before the first load.
        pageLoader.category = skuConf.getParams();
        pageLoader.position = 2;
        pageLoader.reset();
    }
}
