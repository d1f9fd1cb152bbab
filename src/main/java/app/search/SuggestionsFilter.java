package app.search;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import androidx.appcompat.widget.SuggestionsAdapter;

import java.util.Objects;

/**
 * Runs the suggestions query off the UI thread and hands the cursor to the owning adapter. The
 * owner must be a SuggestionsAdapter, or every cast here throws.
 */
public class SuggestionsFilter extends Filter {
    public FilterOwner adapter;

   public interface FilterOwner {

    }

    public SuggestionsFilter(FilterOwner mAdapter){
        super();
   
        adapter=mAdapter;

    }

    @Override
    public FilterResults performFiltering(CharSequence p1) {
        SuggestionsAdapter thisAdapter=(SuggestionsAdapter) adapter;
        Objects.requireNonNull(thisAdapter);
        // A null constraint is queried as an empty string.
        String query = p1 == null ? "" : p1.toString();
        Cursor cursor = null;
        // The query runs only while both the view and its window are visible. Otherwise the result
        // is empty with a count of 0.
        if (thisAdapter.q.getVisibility() == View.VISIBLE && thisAdapter.q.getWindowVisibility()
                     == View.VISIBLE) {
            try {
                cursor = thisAdapter.getSearchManagerSuggestions(thisAdapter.r, query, 50);
                // getCount() fills the cursor window before the results are published.
                if (cursor != null) {
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated as no results, so the filter still
                // publishes.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                cursor = null;
            }
        }
        FilterResults results = new FilterResults();
        if (cursor != null) {
            results.count = cursor.getCount();
            results.values = cursor;
        } else {
            results.count = 0;
            results.values = null;
        }
        return results;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        FilterOwner thisAdapter=adapter;
        Cursor oldCursor = ((SuggestionsAdapter) thisAdapter).h;
        // Null results and the cursor already held are skipped, so an empty or failed query keeps
        // the current suggestions.
        if (results.values != null && results.values != oldCursor) {
            ((SuggestionsAdapter) thisAdapter).b((Cursor) results.values);
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        FilterOwner thisAdapter=adapter;
        return ((SuggestionsAdapter) thisAdapter).convertToString((Cursor) resultValue);
    }
    
}
