/*
 * Text watcher that calls the activity's resetFilters on every change to the watched text. The
 * before and after hooks are deliberately empty.
 */
package ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.zenvonex.dlm.business.search.SearchResultActivity;

/**
 * Typing after a search returns to the history and clears the filter state.
 */
public class SearchTextWatcher implements TextWatcher {
    public final SearchResultActivity activity;

    public SearchTextWatcher(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Android calls this for programmatic setText as well as typing, so any text replacement
        // resets the filters.
        activity.resetFilters();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
