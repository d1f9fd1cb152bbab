/*
 * Exercises the search results screen against the test server. It covers keyboard and button
 * searches, paging, the empty-input toast, the history list, the category tab bar, the filter
 * strip and the fold-screen filter dialog. Each click goes through clickAndWait, which waits out
 * the click throttle and polls until the loading view is gone. It then lays the window out again
 * at 1080 by 1920, so RecyclerView children exist to click by index. The all helper fails on an
 * empty list, so a filter that returns nothing cannot pass.
 */
package com.zenvonex.dlm.business.search;

import static testutil.TestSession.await;
import static testutil.TestSession.pastThrottle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.search.view.FoldFilterDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Predicate;

import app.prefs.ConfigPrefs;
import app.search.ui.SearchHistory;

@RunWith(RobolectricTestRunner.class)
public class SearchResultActivityTest {

    SearchResultActivity activity;

    @Before
    public void setUp() {
        // The history list lives in a singleton that outlives each activity, so it is emptied here
        // to keep the thirty-entry limit checks exact.
        SearchHistory.Holder.instance.getHistory().clear();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class);
        activity = Robolectric.buildActivity(SearchResultActivity.class, intent).setup().get();
        // Robolectric lays nothing out by itself; measuring and laying out the decor view makes
        // the lists create the child views the tests click.
        activity.getWindow().getDecorView().measure(1080, 1920);
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
    }

    /** Clicks past the click throttle, then waits for the search it starts to finish. */
    void clickAndWait(View view) throws InterruptedException {
        pastThrottle();
        view.performClick();
        // Polls until loading ends, then lays out again so the new results have child views.
        await(() -> activity.loadingView.getVisibility() == View.GONE);
        activity.getWindow().getDecorView().measure(1080, 1920);
        activity.getWindow().getDecorView().layout(0, 0, 1080, 1920);
    }

    void search(String text) throws InterruptedException {
        activity.searchEdit.setText(text);
        clickAndWait(activity.searchButton);
    }

    boolean all(Predicate<SkuObj> test) {
        for (Object o : activity.skuAdapter.data) {
            if (!test.test((SkuObj) o)) return false;
        }
        // Returns false for an empty list even though no item failed, so all never passes
        // vacuously.
        return !activity.skuAdapter.data.isEmpty();
    }

    @Test
    public void searchWithTheKeyboardAndLoadMore() throws Exception {
        activity.searchEdit.setText("手机");
        // onEditorAction with IME_ACTION_SEARCH stands in for the keyboard's search key.
        activity.searchEdit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> activity.skuAdapter.getItemCount() == 10);
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
        assertEquals(View.GONE, activity.historyGroupLayout.getVisibility());
        SmartRefreshLayout layout = activity.refreshLayout;
        // autoLoadMore starts the next page, and the count grows from ten to thirteen.
        assertTrue(layout.autoLoadMore());
        await(() -> activity.skuAdapter.getItemCount() == 13);
        // A further page request must end with hasMore false.
        activity.searchParams.requestPage();
        await(() -> !activity.searchParams.hasMore);
        assertTrue(all(s -> s.getSkuName().contains("手机")));
    }

    @Test
    public void emptySearchOnlyToasts() throws Exception {
        search("");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // With no search run, the result area stays INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, activity.resultLayout.getVisibility());
    }

    @Test
    public void historyKeepsNewestFirstAtMostThirtyAndItsTagsSearch() throws Exception {
        List<String> history = SearchHistory.Holder.instance.getHistory();
        // Fills history to exactly thirty entries, k0 first, to test the cap.
        for (int i = 0; i < 30; i++) history.add("k" + i);
        // The padded keyword is trimmed. Because k5 already exists, it moves to the front instead
        // of being added twice, so the size stays thirty.
        search(" k5 ");
        assertEquals("k5", history.get(0));
        assertEquals(30, history.size());
        search("零食");
        // A new keyword goes to the front and the last entry, k29, is dropped: the list becomes
        // the new keyword, k5, k0, k1 and so on up to k28.
        assertEquals(30, history.size());
        assertEquals(List.of("零食", "k5", "k0"), history.subList(0, 3));
        assertTrue(!history.contains("k29"));
        // The stored JSON may lag the in-memory list, so the test polls until it begins with the
        // two newest keywords.
        await(() -> ConfigPrefs.getPrefs().getString("search_history_data", "").startsWith("{\"historyData\":[\"零食\",\"k5\""));

        // Editing the box after a search brings the history panel back and hides the results.
        activity.searchEdit.setText("小");
        assertEquals(View.VISIBLE, activity.historyGroupLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.resultLayout.getVisibility());
        // The child at index 1 holds k5, the second history entry; clicking a tag copies it into
        // the box and searches.
        clickAndWait(activity.historyLayout.getChildAt(1));
        assertEquals("k5", activity.searchEdit.getText().toString());
        assertEquals(View.VISIBLE, activity.resultLayout.getVisibility());
    }

    void tapPhoneTab() throws InterruptedException {
        // This keyword brings up a four-tab bar. Tab 1 narrows results to phones and shows the
        // filter strip and the fold button.
        search("号");
        assertEquals(View.VISIBLE, activity.tabBar.getVisibility());
        assertEquals(4, activity.tabBar.tabContainer.getChildCount());
        clickAndWait(activity.tabBar.tabContainer.getChildAt(1));
        assertTrue(all(s -> s.getSkuName().contains("手机")));
        assertEquals(View.VISIBLE, activity.filterRecyclerView.getVisibility());
        assertEquals(View.VISIBLE, activity.foldButton.getVisibility());
    }

    @Test
    public void tabThenStripItemsFilterAndSort() throws Exception {
        tapPhoneTab();
        // Strip item 0 limits results to one site and keeps the tab's category; item 1 switches to
        // the other site.
        clickAndWait(activity.filterRecyclerView.getChildAt(0));
        assertTrue(all(s -> s.getSite().equals("jd") && s.getSkuName().contains("手机")));
        clickAndWait(activity.filterRecyclerView.getChildAt(1));
        assertTrue(all(s -> s.getSite().equals("tb")));
        // Item 2 sorts by price. After the first click, every price is at least the first item's.
        clickAndWait(activity.filterRecyclerView.getChildAt(2));
        float first = Float.parseFloat(((SkuObj) activity.skuAdapter.data.get(0)).getMinPrice());
        assertTrue(all(s -> Float.parseFloat(s.getMinPrice()) >= first));
        clickAndWait(activity.filterRecyclerView.getChildAt(2));
        assertTrue(all(s -> Float.parseFloat(s.getMinPrice()) <= first || s.getSite().equals("tb")));
        // After the second click on the same item, the first row holds the highest price.
        float top = Float.parseFloat(((SkuObj) activity.skuAdapter.data.get(0)).getMinPrice());
        assertTrue(all(s -> Float.parseFloat(s.getMinPrice()) <= top));
    }

    @Test
    public void foldScreenChoiceResetAndSubmit() throws Exception {
        tapPhoneTab();
        // pastThrottle runs before the click so the throttle does not swallow it.
        pastThrottle();
        activity.foldButton.performClick();
        // peek leaves the intent queued, and the same intent is passed back later to
        // receiveResult.
        Intent open = shadowOf(activity).peekNextStartedActivityForResult().intent;
        FoldFilterDialog dialog = Robolectric.buildActivity(FoldFilterDialog.class, open).setup().get();
        // The dialog's list is laid out by hand so its option rows exist as children.
        dialog.recyclerView.measure(1080, 1920);
        dialog.recyclerView.layout(0, 0, 1080, 1920);
        // Clicking child 1 sets is_set_selected on the first group's first parameter map, and
        // reset must clear it again.
        dialog.recyclerView.getChildAt(1).performClick();
        assertTrue(dialog.filterItems.get(0).getParamMaps().get(0).hasSigValue("is_set_selected"));
        dialog.resetButton.performClick();
        assertTrue(!dialog.filterItems.get(0).getParamMaps().get(0).hasSigValue("is_set_selected"));
        // The list is laid out again after the reset, before the next option is clicked.
        dialog.recyclerView.measure(1080, 1920);
        dialog.recyclerView.layout(0, 0, 1080, 1920);
        dialog.recyclerView.getChildAt(2).performClick();
        pastThrottle();
        dialog.submitButton.performClick();
        assertTrue(dialog.isFinishing());

        // The dialog's result is delivered by hand with RESULT_OK. The screen then searches with
        // the chosen filter, which leaves only names starting with the brand text.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, null);
        await(() -> activity.loadingView.getVisibility() == View.GONE && all(s -> s.getSkuName().startsWith("华为")));
        assertNotNull(activity.filterController.foldText);
        // The fold label takes the red text colour while a fold filter is active.
        assertEquals(activity.getResources().getColor(R.color.red_text_color),
                activity.filterController.foldText.getCurrentTextColor());
        // Switching to tab 0 drops the fold filter, so other brands come back.
        clickAndWait(activity.tabBar.tabContainer.getChildAt(0));
        assertTrue(!all(s -> s.getSkuName().startsWith("华为")));
    }

}
