/*
 * Drives the "my" tab of the main screen both signed out and signed in. `openMyTab` builds
 * `MainActivity`, switches to the third navigation tab and waits for the fragment tagged "my" to
 * show four function rows. `nextStarted` reads the intent the last click started. One test walks
 * the rows before and after a login event; the other runs the inviter dialog through an empty
 * code, the user's own code and a valid code.
 */
package com.zenvonex.dlm.business.structure.my;

import static testutil.TestSession.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zenvonex.dlm.MainActivity;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.pojo.UserInfo;
import com.zenvonex.dlm.business.login.ui.phone.LoginActivity;
import com.zenvonex.dlm.business.setting.SettingActivity;
import com.zenvonex.dlm.business.structure.my.sub.mark.MarkListActivity;
import com.zenvonex.dlm.business.structure.my.sub.message.MessageActivity;
import com.zenvonex.dlm.business.structure.navigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.Event;
import app.prefs.ConfigPrefs;
import app.share.ShareDialogFragment;
import app.rx.EventBus;
import login.UserSession;
import server.ReplacementServer;
import server.AppServer;
import testutil.TestSession;

@RunWith(RobolectricTestRunner.class)
public class MyHomeFragmentTest {

    /**
     * Set by `openMyTab` and read by `nextStarted`, so `openMyTab` must run first.
     */
    MainActivity activity;

    MyHomeFragment openMyTab() throws Exception {
        // Committed before the activity is built, so the main screen starts with this agreement
        // already stored.
        ConfigPrefs.getPrefs().edit().putBoolean("first_agree", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> activity.findViewById(R.id.nav_view) != null);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).recyclerView.getChildAt(2).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("my") != null);
        MyHomeFragment my = (MyHomeFragment) activity.getSupportFragmentManager().findFragmentByTag("my");
        await(() -> my.functionList.getChildCount() == 4);
        return my;
    }

    String nextStarted() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void loggedOutThenLoggedIn() throws Exception {
        ReplacementServer server = AppServer.start();
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
        MyHomeFragment my = openMyTab();
        assertEquals("登录/注册", my.nameView.getText().toString());
        // Row 2 needs a user, so signed out it only shows a toast.
        my.functionList.getChildAt(2).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        my.nameView.performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());

        TestSession.signIn(server, server.users.userForPhone("13911112222"));
        EventBus.Holder.instance.bus.onNext(new Event(Event.LOGIN));
        // The fallback name uses the last four digits of the phone, so 13911112222 gives "用户2222";
        // it appears only after the LOGIN event reaches the fragment.
        await(() -> "用户2222".equals(my.nameView.getText().toString()));
        my.functionList.getChildAt(2).performClick();
        assertEquals(MessageActivity.class.getName(), nextStarted());
        my.settingButton.performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted());
        my.functionList.getChildAt(3).performClick();
        assertEquals(MarkListActivity.class.getName(), nextStarted());
        my.functionList.getChildAt(0).performClick();
        // Row 0 opens the share dialog through the fragment manager, so the test waits for the tag
        // to name a share dialog.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") instanceof ShareDialogFragment);
    }

    @Test
    public void addsAnInviterOnce() throws Exception {
        ReplacementServer server = AppServer.start();
        String me = server.users.userForPhone("13933334444");
        String other = server.users.userForPhone("13955556666");
        TestSession.signIn(server, me);
        MyHomeFragment my = openMyTab();

        my.functionList.getChildAt(1).performClick();
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") != null);
        InviterDialog dialog = (InviterDialog) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        // Submitting before the dialog has its user would skip the own-code check, so the test
        // waits for it.
        await(() -> dialog.userObj != null);
        dialog.submitView.performClick();
        assertEquals("请输入邀请码", ShadowToast.getTextOfLatestToast());
        // Invite codes are "IV" followed by a user id, so this is the user's own code.
        dialog.inviterInput.setText("IV" + me);
        // The looper clock and the wall clock are both moved 600 ms, so the second submit click is
        // not swallowed by the click throttle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Thread.sleep(600);
        dialog.submitView.performClick();
        await(() -> "不能输入自己的邀请码".equals(ShadowToast.getTextOfLatestToast()));
        dialog.closeView.performClick();

        my.functionList.getChildAt(1).performClick();
        // Reopening must yield a new dialog instance, so the test waits until the tag no longer
        // names the closed one.
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment") != dialog);
        InviterDialog second = (InviterDialog) activity.getSupportFragmentManager().findFragmentByTag("BaseDialogFragment");
        second.inviterInput.setText("IV" + other);
        second.submitView.performClick();
        // The flag is set while the request is in flight and cleared when it succeeds.
        assertTrue(second.submitPending);
        await(() -> "添加邀请人成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.submitPending);
        // The server now holds the other user's id as this user's inviter.
        assertEquals(other, server.users.get(me).get("inviter").getAsString());
        // Any of these three forms counts as the dialog having closed after success.
        assertTrue(second.isRemoving() || second.getDialog() == null || !second.getDialog().isShowing());
    }
}
