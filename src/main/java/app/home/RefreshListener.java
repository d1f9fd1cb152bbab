package app.home;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import d5.f_2;

public class RefreshListener implements f_2 {

    public final HomeFragment2 fragment;

    public RefreshListener(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a5.f_2 refreshLayout) {
        // A reload happens only after loadData has created dataLoader and both callbacks.
        if (fragment.dataLoader != null) {
            fragment.refreshLayout.p();
            fragment.dataLoader.loadActivities(fragment.onDataLoaded, fragment.onRetry);
        }
        ((SmartRefreshLayout) refreshLayout).A(3000);
    }

}
