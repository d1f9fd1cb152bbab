/*
 * Tests the list of followed products. `openWithMarks` signs in a new user, follows products
 * through the API in order and waits for the first page. The tests then check paging, deleting the
 * chosen rows in edit mode, clearing all, and a row dropping out when the product is unfollowed on
 * its detail screen. Rows are always read newest first.
 */
package com.zenvonex.dlm.business.structure.my.sub.mark;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import app.net.RetrofitManager;
import app.user.MarkApi;
import server.ReplacementServer;
import server.AppServer;
import testutil.TestSession;

@RunWith(RobolectricTestRunner.class)
public class MarkListActivityTest {

    /**
     * Counts calls to `openWithMarks` so each one signs in a different phone: the first uses
     * 13900001001, the second 13900001002.
     */
    static int users;

    /**
     * Rows and the refresh footer exist only after layout, so views are measured and laid out
     * before children are clicked.
     */
    static void layOut(View view) {
        view.measure(1080, 1920);
        view.layout(0, 0, 1080, 1920);
    }

    /** Signs a new user in and follows S001..S00n (S00n newest), then opens the list. */
    static MarkListActivity openWithMarks(int n) throws Exception {
        ReplacementServer server = AppServer.start();
        TestSession.signIn(server, server.users.userForPhone("1390000" + (1000 + ++users)));
        // Odd numbers go to "jd" and even ones to "tb"; follows are sent in order, so the highest
        // number is the newest.
        for (int i = 1; i <= n; i++) {
            String id = String.format("S%03d", i);
            RetrofitManager.retrofit.create(MarkApi.class)
                    .markSku(Map.of("sku_id", id, "site", i % 2 == 1 ? "jd" : "tb")).execute();
        }
        MarkListActivity activity = Robolectric.buildActivity(MarkListActivity.class).setup().get();
        // The first page holds at most 10, so 12 follows wait for 10 rows and 3 follows for 3.
        await(() -> activity.adapter.getItemCount() == Math.min(n, 10));
        layOut(activity.recyclerView);
        return activity;
    }

    static String skuAt(MarkListActivity activity, int i) {
        return ((SkuObj) activity.adapter.getItem(i).data).getSkuId();
    }

    @Test
    public void listsNewestFirstAndLoadsTheSecondPage() throws Exception {
        MarkListActivity activity = openWithMarks(12);
        assertEquals("S012", skuAt(activity, 0));
        layOut(activity.refreshLayout);
        // Loading more fetches the second page: the two oldest follows, ending with S001 at index
        // 11.
        assertTrue(activity.refreshLayout.autoLoadMore());
        await(() -> activity.adapter.getItemCount() == 12);
        assertEquals("S001", skuAt(activity, 11));
        // A further page comes back empty, which clears `hasMore` and leaves the count at 12.
        activity.pager.loadNextPage();
        await(() -> !activity.pager.hasMore);
        assertEquals(12, activity.adapter.getItemCount());
        activity.backButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletesTheChosenAndLeavesEditMode() throws Exception {
        MarkListActivity activity = openWithMarks(3);
        activity.rightButton.performClick();
        assertEquals(View.VISIBLE, activity.actionBar.getVisibility());
        layOut(activity.recyclerView);
        // Newest first, the rows are S003, S002, S001, so child 1 is S002; deleting it leaves S003
        // and S001.
        activity.recyclerView.getChildAt(1).performClick();
        assertEquals("删除(1)", activity.delButton.getText().toString());
        activity.delButton.performClick();
        await(() -> activity.adapter.getItemCount() == 2);
        assertEquals("S003", skuAt(activity, 0));
        assertEquals("S001", skuAt(activity, 1));
        // The count in the label goes away once the selection has been deleted.
        assertEquals("删除", activity.delButton.getText().toString());
        Thread.sleep(550); // the 500 ms click throttle counts wall-clock time
        activity.rightButton.performClick();
        assertEquals(View.GONE, activity.actionBar.getVisibility());
        assertEquals("管理", activity.rightButton.getText().toString());
    }

    @Test
    public void clearsAll() throws Exception {
        MarkListActivity activity = openWithMarks(3);
        activity.rightButton.performClick();
        // The checkbox area selects every loaded row, hence "删除(3)".
        activity.checkboxArea.performClick();
        assertEquals("删除(3)", activity.delButton.getText().toString());
        activity.clearButton.performClick();
        await(() -> activity.adapter.getItemCount() == 0);
        // A newly built list is also empty, which shows the clear reached the server.
        MarkListActivity again = Robolectric.buildActivity(MarkListActivity.class).setup().get();
        await(() -> !again.pager.hasMore);
        assertEquals(0, again.adapter.getItemCount());
    }

    @Test
    public void unfollowOnTheDetailScreenDropsTheRow() throws Exception {
        MarkListActivity activity = openWithMarks(2);
        // With two follows, child 0 is S002; unfollowing it on its detail screen removes that row
        // from the open list, leaving S001.
        activity.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        SkuDetailActivity page = Robolectric.buildActivity(SkuDetailActivity.class, detail).setup().get();
        page.bottomButtonArea.performClick();
        await(() -> activity.adapter.getItemCount() == 1);
        assertEquals("S001", skuAt(activity, 0));
    }
}
