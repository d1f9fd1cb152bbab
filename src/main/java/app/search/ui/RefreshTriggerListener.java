package app.search.ui;

import app.shop.SkuListRequest;

import com.zenvonex.dlm.business.search.SearchResultActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RefreshTriggerListener implements d5.e_2 {
    public final SearchResultActivity activity;

    public RefreshTriggerListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a5.f_2 refreshLayout) {
        SkuListRequest request = activity.searchParams;
        // With no request yet nothing is fetched, but the layout call below still runs.
        if (request != null) {
            request.requestPage();
        }
        ((SmartRefreshLayout)refreshLayout).y(3000);
    }
}
