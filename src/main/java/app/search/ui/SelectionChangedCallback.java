/*
 * Runs when the search filter selection changes. It records whether to keep the current filters,
 * shows the loading view, copies the filter controller's parameters onto the activity's request
 * and restarts that request with reset. The Boolean argument is the keep-filters flag.
 */
package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;

import kotlin.jvm.functions.Function1;

public class SelectionChangedCallback implements Function1 {
    public final SearchResultActivity activity;

    public SelectionChangedCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast unchecked; anything but a Boolean throws ClassCastException.
        Boolean keepFilters = (Boolean) obj;
        SearchResultActivity activity = this.activity;
        // Does nothing until search parameters exist.
        if (activity.searchParams != null) {
            // When true, ResultsUpdateCallback keeps the current filter values and selection
            // instead of replacing them.
            activity.keepFilters = keepFilters;
            // A missing loading view only skips the spinner; the request still restarts.
            View progressView = activity.loadingView;
            if (progressView != null) {
                // The spinner stays up until a result callback hides it.
                progressView.setVisibility(View.VISIBLE);
            }
            // extraParams is set before reset(), so the request already holds the current filter
            // parameters when reset runs.
            activity.searchParams.extraParams = activity.filterController.collectParams();
            this.activity.searchParams.reset();
        }
        return null;
    }
}
