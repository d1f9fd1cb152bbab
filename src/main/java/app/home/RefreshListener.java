/*
 * Pull-to-refresh handler for the home activity fragment: it clears the no-more-data state and
 * reloads activities through the fragment's data loader.
 */
package app.home;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class RefreshListener implements OnRefreshListener {

    public final HomeActivityFragment fragment;

    public RefreshListener(HomeActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (fragment.dataLoader != null) {
            // The no-more-data flag is cleared before reloading, so paging can resume on the fresh
            // data.
            fragment.refreshLayout.resetNoMoreData();
            fragment.dataLoader.loadActivities(fragment.onDataLoaded, fragment.onRetry);
        }
        // The refresh indicator is ended after a 3000 ms delay, whether or not a data loader
        // exists or the load has finished.
        refreshLayout.finishRefresh(3000);
    }

}
