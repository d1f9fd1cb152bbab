package app.search.ui;

import android.view.KeyEvent;
import android.widget.TextView;

import com.zenvonex.dlm.business.search.SearchResultActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final SearchResultActivity activity;

    public SearchEditorActionListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        SearchResultActivity activity = this.activity;
        int initialFlag = SearchResultActivity.initialFlag;
        // Action id 3 is EditorInfo.IME_ACTION_SEARCH and only that action starts a search. Every
        // action is reported as handled.
        if (actionId == 3) {
            activity.doSearch();
            return true;
        }
        return true;
    }
}
