/*
 * Click handler for history tags. It copies the clicked view's text into the activity's search
 * field and then calls doSearch.
 */
package ui;

import android.view.View;
import android.widget.TextView;

import com.zenvonex.dlm.business.search.SearchResultActivity;

/**
 * A history tag searches for its text.
 */
public class HistoryClickListener implements View.OnClickListener {
    public final SearchResultActivity activity;

    public HistoryClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the listener to be attached only to TextViews; any other view throws
        // ClassCastException here.
        activity.searchEdit.setText(((TextView) v).getText());
        activity.doSearch();
    }
}
