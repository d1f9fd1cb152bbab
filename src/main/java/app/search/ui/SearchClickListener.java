/*
 * Starts a search on the result screen when the attached view is clicked, passing control straight
 * to the activity.
 */
package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public class SearchClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public SearchClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.doSearch();
    }
}
