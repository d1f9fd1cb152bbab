/*
 * Handles keyboard editor actions in the search field and triggers the activity's search only for
 * the IME search action.
 */
package app.search.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchResultActivity activity;

    public SearchEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only the search action starts a search. Every action is reported as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.doSearch();
            return true;
        }
        // Returning true for other actions too means the text view never runs its default handling
        // for them.
        return true;
    }
}
