/*
 * Handles pull-up on the search results by asking the activity's current SkuListRequest for the
 * next page.
 */
package app.search.ui;

import app.shop.SkuListRequest;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LoadMoreListener implements OnLoadMoreListener {
    public final SearchResultActivity activity;

    public LoadMoreListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        SkuListRequest request = activity.searchParams;
        // With no request yet nothing is fetched, but the layout call below still runs.
        if (request != null) {
            request.requestPage();
        }
        // The footer closes after a 3000 ms delay whether or not the page has arrived by then.
        refreshLayout.finishLoadMore(3000);
    }
}
