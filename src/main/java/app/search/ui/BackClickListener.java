/*
 * Closes the search result screen when a view is clicked, keeping the activity reference it was
 * built with for that call.
 */
package app.search.ui;

import android.view.View;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public class BackClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public BackClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the activity ignores which view was clicked.
        activity.finish();
    }
}
