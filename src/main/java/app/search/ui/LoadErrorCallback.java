/*
 * Called by the search results screen when a page load fails, with a Boolean that tells whether it
 * was a pull-up load. It hides the activity's loading view and closes the footer.
 */
package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;

import kotlin.jvm.functions.Function1;

public class LoadErrorCallback implements Function1 {
    public final SearchResultActivity activity;

    public LoadErrorCallback(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke(Object obj) {
        Boolean isPullUp = (Boolean) obj;
        // 加载完成，关闭进度条
        View progressView = activity.loadingView;
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

        // The spinner is hidden on every failed load. obj must be a non-null Boolean, because
        // unboxing null here throws.
        if (isPullUp) {
            // finishLoadMore(false) closes the footer as failed. For any other load, nothing here
            // ends the refresh layout.
            activity.refreshLayout.finishLoadMore(false);
        }
        return null;
    }
}
