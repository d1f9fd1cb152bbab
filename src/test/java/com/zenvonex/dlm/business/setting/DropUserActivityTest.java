/*
 * Tests the account cancellation screen against the test server's user records. signedInUser gets
 * the user for a phone number, signs the session in as that user and returns the server's record.
 * Tests then watch its drop_time or set it directly. A request needs the agreement tick and a
 * confirm in the message dialog. A pending request shows a countdown and a withdraw button until
 * its end time passes.
 */
package com.zenvonex.dlm.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSession.await;

import android.os.Looper;

import com.google.gson.JsonObject;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.pojo.UserInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.dialog.MessageDialogFragment;
import login.UserSession;
import server.ReplacementServer;
import server.AppServer;
import testutil.TestSession;

@RunWith(RobolectricTestRunner.class)
public class DropUserActivityTest {

    /**
     * JUnit makes a new instance for each test, so this start runs before every test.
     */
    ReplacementServer server = AppServer.start();

    JsonObject signedInUser(String phone) {
        String uid = server.users.userForPhone(phone);
        TestSession.signIn(server, uid);
        // Tests read and write drop_time on the returned record and expect the server side to see
        // the same values.
        return server.users.get(uid);
    }

    DropUserActivity open() {
        return Robolectric.buildActivity(DropUserActivity.class).setup().get();
    }

    static void confirmDialog(DropUserActivity activity) {
        // Finds the confirm dialog by the tag it is shown under and presses its submit button.
        MessageDialogFragment dialog = (MessageDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        dialog.submitButton.performClick();
    }

    static int background(DropUserActivity activity) {
        // Backgrounds are compared by the drawable resource they were created from.
        return shadowOf(activity.getButton.getBackground()).getCreatedFromResId();
    }

    @Test
    public void applyForAndWithdrawCancellation() throws InterruptedException {
        JsonObject user = signedInUser("13500003333");
        DropUserActivity activity = open();
        assertEquals("申请注销", activity.getButton.getText().toString());
        activity.getButton.performClick();
        assertEquals("请先勾选同意后再操作", ShadowToast.getTextOfLatestToast());
        activity.checkImage.performClick();
        // Ticking the box switches the button to the active background.
        assertEquals(R.drawable.shape_login_get_button_send_bg, background(activity));
        // This sleep uses real time, so the second click on the button gets past the throttle.
        Thread.sleep(600); // the click throttle counts wall-clock time
        activity.getButton.performClick();
        confirmDialog(activity);
        assertTrue(activity.isFinishing());
        // A drop_time above zero on the server record marks the pending request.
        await(() -> user.has("drop_time") && user.get("drop_time").getAsLong() > 0);

        DropUserActivity requested = open();
        await(() -> requested.dropRequested);
        assertEquals("撤回申请", requested.getButton.getText().toString());
        // Right after applying, the countdown reads seven days or a little less, depending on when
        // the first tick lands.
        await(() -> requested.countdownText.getText().toString().matches("距离注销成功还有：(7天|6天23时59分.*)"));
        requested.getButton.performClick();
        confirmDialog(requested);
        await(() -> user.get("drop_time").getAsLong() == 0);
    }

    @Test
    public void countdownEndRefusesWithdrawal() throws InterruptedException {
        JsonObject user = signedInUser("13500004444");
        // The end time is in epoch seconds, three seconds ahead, matching the seconds unit of
        // drop_time.
        long end = System.currentTimeMillis() / 1000 + 3;
        user.addProperty("drop_time", end);
        DropUserActivity activity = open();
        await(() -> activity.dropRequested);
        assertEquals(R.drawable.shape_login_get_button_send_bg, background(activity));
        // Sleeps in real time until 50 ms past the end, because the countdown is checked against
        // the wall clock.
        Thread.sleep(end * 1000 - System.currentTimeMillis() + 50);
        // Idling the looper lets the next countdown tick run and see that the deadline has passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("已过等候期，无法撤回申请", activity.countdownText.getText().toString());
        assertEquals(R.drawable.shape_login_get_button_bg, background(activity));
        activity.getButton.performClick();
        assertEquals("已过等候期，无法撤回申请", ShadowToast.getTextOfLatestToast());
        // The refused withdrawal leaves drop_time unchanged on the server.
        assertEquals(end, user.get("drop_time").getAsLong());
    }

    @Test
    public void notLoggedInToastsAndCloses() {
        // With an empty UserInfo the screen toasts and finishes at once.
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
        DropUserActivity activity = open();
        assertEquals("未登录，请登录后操作", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
