/*
 * Drives the phone-number login screen end to end in Robolectric. Each test opens LoginActivity
 * from the intent the login entry point starts. It then fills the phone field, ticks the agreement
 * box and asks for a code. The verification page's JavaScript bridge hands back a ticket, which is
 * delivered to the login screen as that page's result. From there the tests type the right or
 * wrong code, run the resend countdown on the paused main looper, or check what a refused ticket
 * leaves behind.
 */
package com.zenvonex.dlm.business.login.ui.phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSession.await;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.zenvonex.dlm.business.login.pojo.UserInfo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import login.LoginEvents;
import login.UserSession;
import server.UserRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    static final String PHONE = "13812345678";
    LoginActivity activity;
    LoginPhoneNumView view;

    @Before
    public void openAsTheAppDoes() {
        // An empty UserInfo replaces whatever an earlier test left in the session singleton, so no
        // test inherits a login.
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
        LoginEvents.Holder.INSTANCE.startLogin(RuntimeEnvironment.getApplication());
        // The test opens the activity startLogin actually started, so it gets the same intent and
        // extras the app would use.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        view = activity.loginView;
        // Empties the started-activity queue so later checks see only what the test's own clicks
        // start.
        shadowOf(activity).clearNextStartedActivities();
    }

    /** Phone, tick, get-code, the verification page's ticket: waits for the code field. */
    void requestCode() {
        view.phoneNum.setText(PHONE);
        view.checkImage.performClick();
        view.getButton.performClick();
        passVerificationPage("t1");
        await(() -> view.codeEditText.getVisibility() == View.VISIBLE);
    }

    void passVerificationPage(String ticket) {
        // Takes the verification page that the get-code click started for a result; if the click
        // started none, this fails with a null dereference.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        VerificationCodeActivity verification = Robolectric.buildActivity(VerificationCodeActivity.class, page).setup().get();
        VerificationCodeActivity.JsBridge bridge = (VerificationCodeActivity.JsBridge)
                shadowOf(verification.webView).getJavascriptInterface("jsBridge");
        // Feeds the bridge the JSON the page would send: ret 0 with a ticket counts as a pass, and
        // the page must finish at once.
        bridge.getData("{\"ret\":0,\"ticket\":\"" + ticket + "\",\"randstr\":\"r1\"}");
        assertTrue(verification.isFinishing());
        // Hands the finished page's result code and intent back to the login screen, as the
        // framework would on return.
        shadowOf(activity).receiveResult(page, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        shadowOf(activity).clearNextStartedActivities();
    }

    @Test
    public void signInWithTheRightCode() {
        requestCode();
        // The welcome line masks the middle four digits of the phone number.
        assertEquals("验证码已发送至138****5678", view.welcomeDesc.getText().toString());
        // Setting the full code is enough: no button is pressed, and the screen finishes on its
        // own once the login succeeds.
        view.codeEditText.setText(UserRoutes.lastCode(PHONE));
        await(() -> activity.isFinishing());
        assertTrue(UserSession.Holder.INSTANCE.isLoggedIn());
        assertNotNull(UserSession.Holder.INSTANCE.getUtk());
    }

    @Test
    public void wrongCodeShowsTheTip() {
        requestCode();
        String right = UserRoutes.lastCode(PHONE);
        // Picks whichever of two fixed codes differs from the right one, so the wrong code can
        // never match by chance.
        view.codeEditText.setText(right.equals("000000") ? "111111" : "000000");
        await(() -> view.codeErrorTip.getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertFalse(UserSession.Holder.INSTANCE.isLoggedIn());
    }

    @Test
    public void withoutTheTickGetCodeOnlyToasts() {
        assertTrue(view.loginTypes.isEmpty()); // no WeChat on this machine: no WeChat button
        view.phoneNum.setText(PHONE);
        view.getButton.performClick();
        assertEquals("请先勾选同意后再操作", ShadowToast.getTextOfLatestToast());
        // The toast path must start nothing, so no verification page opens.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void resendTimerCountsToSixtyThenAllowsResend() throws InterruptedException {
        requestCode();
        // idleFor moves Robolectric's paused main-looper clock, so the countdown ticks without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("验证码已发送1秒", view.codeTimer.getText().toString());
        view.codeTimer.performClick();
        // A click while the timer is counting is ignored: no verification page starts.
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新发送", view.codeTimer.getText().toString());
        // After sixty-one simulated seconds the label reads resend; one more idle second lets any
        // last pending tick run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Thread.sleep(600); // the click throttle counts wall-clock time
        view.codeTimer.performClick();
        passVerificationPage("t2");
        // A successful resend restarts the count at one and enables the code field again.
        await(() -> view.countdownSeconds == 1 && view.codeEditText.isEnabled());
    }

    @Test
    public void failedResendLeavesNoUsableCodeField() throws InterruptedException {
        requestCode();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Thread.sleep(600); // the click throttle counts wall-clock time
        view.codeTimer.performClick();
        passVerificationPage(""); // the replacement refuses an empty ticket
        // Once the request settles, the stored captcha result is cleared and the code field stays
        // disabled.
        await(() -> !view.requesting);
        assertNull(view.captchaResult);
        assertFalse(view.codeEditText.isEnabled());
    }
}
