/*
 * Tests the message screen: the service tab pages through its notices, the empty layout appears
 * for an empty answer, and red dots follow the server's counts and the saved setting. Tabs hold
 * `MessageListFragment` pages found by their "f" plus index tags. `RedDotManager` is shared, so
 * the red-dot test adds a listener, records each count as type plus number, and removes the
 * listener at the end.
 */
package com.zenvonex.dlm.business.structure.my.sub.message;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zenvonex.dlm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.notice.NoticeCache;
import app.prefs.SettingPrefs;
import reddot.RedDotManager;
import server.AppServer;
import server.MessageRoutes;
import server.ReplacementServer;
import tabbar.ChannelTabItem;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private ReplacementServer server;

    /** The app's server with fresh message routes (no notice read), so no test sees another's reads. */
    @Before
    @After
    public void freshMessageRoutes() {
        server = AppServer.start();
        // Registering the message routes again resets which notices count as read.
        MessageRoutes.register(server);
    }

    static MessageListFragment page(MessageActivity activity, int i) {
        return (MessageListFragment) activity.getSupportFragmentManager().findFragmentByTag("f" + i);
    }

    @Test
    public void listsPageByPageAndSwitchesTabs() throws Exception {
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> page(activity, 0) != null && page(activity, 0).adapter.getItemCount() == 10);
        MessageListFragment srv = page(activity, 0);
        assertEquals(View.GONE, srv.emptyLayout.getVisibility());
        // Row 1 uses the second item layout, so the list mixes view types.
        assertEquals(R.layout.item_message_list_type_two_layout, srv.adapter.getItemViewType(1));
        srv.recyclerView.getChildAt(0).performClick();
        // Clicking a notice opens its link.
        assertEquals("https://example.com/notice/1", shadowOf(activity).getNextStartedActivity().getStringExtra("url_key"));
        // The first load-more takes the list from 10 to 12 rows.
        assertTrue(srv.refreshLayout.autoLoadMore());
        await(() -> srv.adapter.getItemCount() == 12);
        // Advances the main looper 3 seconds so the refresh layout finishes its load-more work
        // before it is triggered again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The second load-more gets no rows, which clears `hasMore` and keeps 12 rows.
        assertTrue(srv.refreshLayout.autoLoadMore());
        await(() -> !srv.dataLoader.hasMore);
        assertEquals(12, srv.adapter.getItemCount());

        activity.tabBar.tabContainer.getChildAt(1).performClick();
        await(() -> page(activity, 1) != null && page(activity, 1).adapter.getItemCount() == 3);
    }

    @Test
    public void showsTheEmptyLayoutWithoutNotices() throws Exception {
        // Only this test's server answers the notice list with an empty list, and that empty list
        // is what shows the empty layout.
        server.route("comm/newntc", request -> {
            JsonObject data = new JsonObject();
            data.add("list", new JsonArray());
            return data;
        });
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        await(() -> page(activity, 0) != null && page(activity, 0).emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void redDotsFollowCountsAndTheSavedSetting() throws Exception {
        List<String> heard = new ArrayList<>();
        RedDotManager.RedDotListener listener = new RedDotManager.RedDotListener() {
            // Records each change as a type and its number, so "srv12" means 12 service notices
            // and "sys3" means 3 system ones.
            public void onCountChanged(String type, int count) { heard.add(type + count); }
            public String getKey() { return ""; }
        };
        RedDotManager.getInstance().addListener(listener);
        RedDotManager.getInstance().requestCounts();
        await(() -> heard.contains("srv12") && heard.contains("sys3"));
        ActivityController<MessageActivity> message = Robolectric.buildActivity(MessageActivity.class).setup();
        // With 3 system notices counted, the second tab shows its red dot.
        assertTrue(((ChannelTabItem) message.get().tabBar.tabContainer.getChildAt(1)).redDot.isShown());

        message.get().rightButton.performClick();
        Intent open = shadowOf(message.get()).getNextStartedActivity();
        assertEquals(MessageSetUpActivity.class.getName(), open.getComponent().getClassName());
        MessageSetUpActivity setUp = Robolectric.buildActivity(MessageSetUpActivity.class, open).setup().get();
        setUp.tabBar.tabContainer.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, setUp.sysSetupView.getVisibility());
        // Turning the switch stores the setting and drops the system count to 0, so listeners hear
        // "sys0".
        setUp.sysSetupView.notificationSwitch.performClick();
        assertTrue(SettingPrefs.isSysRedDot());
        assertTrue(heard.contains("sys0"));
        // A newly opened settings screen reads the stored value back.
        assertTrue(Robolectric.buildActivity(MessageSetUpActivity.class).setup().get().sysSetupView.notificationSwitch.isChecked());
        MessageActivity again = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // A new message screen built after the change hides the system tab's dot.
        assertFalse(((ChannelTabItem) again.tabBar.tabContainer.getChildAt(1)).redDot.isShown());

        // Finishing the first message screen resets the count of the first cached notice to 0.
        message.get().finish();
        assertEquals(0, NoticeCache.Store.INSTANCE.getNotices().get(0).getNum());
        // Removing the listener keeps later tests from feeding this test's list.
        RedDotManager.getInstance().removeListener(listener);
    }
}
