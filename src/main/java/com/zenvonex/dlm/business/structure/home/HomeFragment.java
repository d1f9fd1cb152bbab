/*
 * Builds the home screen around a MainListView. It wires in the view's child fragment manager, a
 * tab adapter for its pager and a callback that lets the list change the status bar style.
 * loadData creates two repositories, one for the shared config and one for the sku activities. For
 * each one it hands a disk read to the shared thread pool and starts a network load, with handlers
 * that push results into the list. Every handler receives mainListView, so loadData relies on
 * initViews having set it first.
 */
package com.zenvonex.dlm.business.structure.home;

import android.os.Bundle;
import android.view.View;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.mainlist.MainListView;

import app.mainlist.callback.CommConfigCallback;
import app.mainlist.callback.CommConfigResultHandler;
import app.mainlist.callback.NullResultCallback;
import app.mainlist.callback.NullSupplier;
import app.mainlist.callback.SkuActivityResultCallback;
import app.mainlist.callback.SkuActivityResultHandler;
import app.mainlist.callback.SkuDetailFragmentFactory;
import app.navigation.AppBaseFragment;
import app.shop.CommConfigRepo;
import app.shop.DiskReadTask;
import app.shop.SkuActivityRepo;
import tab.TabAdapter;
import thread.ThreadPool;

/**
 * The home tab: MainListView with the config (channels, tabs, share) and the banners, each shown
 * from the disk cache first and then from the network.
 */
public class HomeFragment extends AppBaseFragment {
    public MainListView mainListView;
    public CommConfigRepo configRepo;
    public SkuActivityRepo activityRepo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so they already hold their values when the base class's
        // onCreate runs.
        shouldApplyStatusBar = true;
        statusBarState = DeviceUtils.StatusBarState.Dark;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_layout;
    }

    @Override
    public void parseArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        mainListView = view.findViewById(R.id.mainListView);
        // The pager hosts fragments inside this fragment, so it needs the child manager and not
        // the activity's.
        mainListView.fragmentManager = getChildFragmentManager();
        mainListView.tabAdapter = new TabAdapter(this, new SkuDetailFragmentFactory(mainListView));
        mainListView.viewPager.setAdapter(mainListView.tabAdapter);
        // The list decides the style as its content changes; storing it in statusBarState first
        // makes applyStatusBar use the new value.
        mainListView.setUpdateStatusBarState(state -> {
            statusBarState = state;
            applyStatusBar();
        });
    }

    @Override
    public void loadData() {
        configRepo = new CommConfigRepo();
        // The disk read goes to the pool and does not block this call; the network load starts
        // right after it.
        ThreadPool.Holder.INSTANCE.executor.execute(new DiskReadTask(configRepo, new CommConfigResultHandler(mainListView)));
        configRepo.loadConfig(new CommConfigCallback(mainListView), new NullResultCallback(mainListView));
        activityRepo = new SkuActivityRepo(1, true);
        ThreadPool.Holder.INSTANCE.executor.execute(new DiskReadTask(activityRepo, new SkuActivityResultHandler(mainListView)));
        activityRepo.loadActivities(new SkuActivityResultCallback(mainListView), new NullSupplier(mainListView));
    }

    @Override
    public void refreshViews() {
    }
}
