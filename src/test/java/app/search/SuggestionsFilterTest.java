/*
 * Drives SuggestionsFilter against a stub FilterOwner under Robolectric. Filter results arrive
 * through the listener passed to filter, so the helper idles the main looper and sleeps until a
 * new count shows up. The stub returns two rows per query, counts cursor replacements and can be
 * set to throw. Across three runs, the test shows that a result is published only for a successful
 * query on a visible view.
 */
package app.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchableInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsFilterTest {
    /**
     * Records the last query with its limit and the number of cursor changes, so the test can tell
     * what the filter asked for and whether it published.
     */
    static class Owner implements SuggestionsFilter.FilterOwner {
        View view;
        Cursor cursor;
        String asked;
        int changes;
        /**
         * When set, the next query throws, so the test can check that a provider error still
         * completes with a count.
         */
        boolean failing;

        public View getSearchView() { return view; }
        public SearchableInfo getSearchable() { return null; }
        public Cursor getCursor() { return cursor; }
        public void changeCursor(Cursor c) { cursor = c; changes++; }
        public CharSequence convertToString(Cursor c) { return c.getString(0); }

        public Cursor getSearchManagerSuggestions(SearchableInfo s, String query, int limit) {
            if (failing) throw new IllegalStateException("provider gone");
            // Recorded as text, e.g. "ab/50", for a single assertion.
            asked = query + "/" + limit;
            MatrixCursor rows = new MatrixCursor(new String[]{"text"});
            rows.addRow(new Object[]{query + "1"});
            rows.addRow(new Object[]{query + "2"});
            return rows;
        }
    }

    /**
     * Waits for one new listener callback and gives up after 250 rounds, about 5 seconds of
     * sleeping.
     */
    private static void filter(SuggestionsFilter filter, String query, List<Integer> counts) throws Exception {
        int before = counts.size();
        filter.filter(query, counts::add);
        // Stops as soon as the count list grows, so each call waits only for its own result.
        for (int i = 0; i < 250 && counts.size() == before; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void queriesOnlyWhileVisibleAndPublishesNewCursors() throws Exception {
        Owner owner = new Owner();
        owner.view = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public int getWindowVisibility() {
                return VISIBLE;
            }
        };
        SuggestionsFilter filter = new SuggestionsFilter(owner);
        List<Integer> counts = new ArrayList<>();

        filter(filter, "ab", counts);
        // The filter passes a limit of 50 to the owner.
        assertEquals("ab/50", owner.asked);
        assertEquals(1, owner.changes);
        owner.cursor.moveToFirst();
        // Conversion comes from the owner's convertToString, which reads column 0 of the first
        // row.
        assertEquals("ab1", filter.convertResultToString(owner.cursor));

        // A throwing provider still completes, with a count of 0 and no cursor change.
        owner.failing = true;
        filter(filter, "cd", counts);
        owner.failing = false;
        // After the view is hidden, a filter run with a null query also ends with 0.
        owner.view.setVisibility(View.GONE);
        filter(filter, null, counts);
        // Two rows for "ab", then 0 for the failing run and 0 for the hidden run.
        assertEquals(List.of(2, 0, 0), counts);
        // Still 1: neither later run replaced the cursor.
        assertEquals(1, owner.changes);
    }
}
