package app.search.ui;

import android.view.View;

import app.search.fold.FilterFoldController;
import app.shop.SkuListRequest;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public class ResultVisibilityCallback implements kotlin.jvm.functions.Function1 {
    public final SearchResultActivity activity;

    public ResultVisibilityCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean showFlag = (Boolean) obj;
        SearchResultActivity activity = this.activity;
        // Does nothing until search parameters exist.
        if (activity.searchParams != null) {
            // When true, ResultsUpdateCallback keeps the current filter values and selection
            // instead of replacing them.
            activity.searchPending = showFlag;
            View progressView = activity.loadingView;
            if (progressView != null) {
                // 0 is View.VISIBLE; the spinner stays up until a result callback hides it.
                progressView.setVisibility(0);
            }
            SearchResultActivity resultActivity = this.activity;
            SkuListRequest listRequest = resultActivity.searchParams;
            FilterFoldController ctrl = resultActivity.filterController;
            // extraParams is set before reset(), so the request already holds the current filter
            // parameters when reset runs.
            listRequest.extraParams = ctrl.collectParams();
            this.activity.searchParams.reset();
        }
        return null;
    }
}
