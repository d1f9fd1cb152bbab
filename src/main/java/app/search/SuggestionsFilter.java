/*
 * The filter keeps no state beyond the owner reference, which must be set before any filtering.
 * Each result carries the cursor and its row count. A hidden search view, a null cursor or a
 * failing query all yield zero rows, and publishing then leaves the owner's current cursor in
 * place.
 */
package app.search;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import java.util.Objects;

/**
 * Runs the suggestions query off the UI thread and hands the cursor to the owning adapter. The
 * owner gives what AppCompat's package-private SuggestionsAdapter keeps: its search view, its
 * searchable info, the suggestions query and its cursor.
 */
public class SuggestionsFilter extends Filter {
    /**
     * Public and replaceable; each filter method reads it once, so one call works against a single
     * owner.
     */
    public FilterOwner adapter;

   public interface FilterOwner {
        View getSearchView();

        SearchableInfo getSearchable();

        Cursor getSearchManagerSuggestions(SearchableInfo searchable, String query, int limit);

        Cursor getCursor();

        void changeCursor(Cursor cursor);

        CharSequence convertToString(Cursor cursor);
    }

    public SuggestionsFilter(FilterOwner mAdapter){
        super();
   
        adapter=mAdapter;

    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        // Copying to a local keeps the whole run on one owner even if the field is reassigned
        // meanwhile.
        FilterOwner thisAdapter=adapter;
        // Fails with NullPointerException on the filtering thread when no owner is set.
        Objects.requireNonNull(thisAdapter);
        // A null constraint is queried as an empty string.
        String query = constraint == null ? "" : constraint.toString();
        Cursor cursor = null;
        // Both the view and its window must be visible; otherwise the cursor stays null and zero
        // results are returned.
        if (thisAdapter.getSearchView().getVisibility() == View.VISIBLE && thisAdapter.getSearchView().getWindowVisibility()
                     == View.VISIBLE) {
            try {
                // Asks for at most 50 suggestion rows.
                cursor = thisAdapter.getSearchManagerSuggestions(thisAdapter.getSearchable(), query, 50);
                // getCount() fills the cursor window before the results are published.
                if (cursor != null) {
                    cursor.getCount();
                }
            } catch (RuntimeException e) {
                // A RuntimeException is logged and treated like an empty result.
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
        Cursor oldCursor = thisAdapter.getCursor();
        // Skipping a null result or the cursor already in use leaves the list unchanged.
        if (results.values != null && results.values != oldCursor) {
            thisAdapter.changeCursor((Cursor) results.values);
        }
    }

    @Override
    public CharSequence convertResultToString(Object resultValue) {
        // resultValue must be a Cursor; the owner supplies its text.
        return adapter.convertToString((Cursor) resultValue);
    }
    
}
