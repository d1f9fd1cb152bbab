/*
 * Checks the settings screen in both session states. Logged out, the account rows are hidden and
 * the bottom text offers quick login, which opens LoginActivity. Logged in as a test server user,
 * the screen fills the nickname and inviter rows and passes the user's details to the support page
 * as form data. After logout it returns to the logged-out layout without being reopened.
 */
package com.zenvonex.dlm.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSession.await;

import android.content.Intent;
import android.view.View;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.zenvonex.dlm.business.login.pojo.UserInfo;
import com.zenvonex.dlm.business.login.ui.phone.LoginActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import login.UserSession;
import server.ReplacementServer;
import server.AppServer;
import testutil.TestSession;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void loggedOutRowsAndQuickLogin() {
        // An empty UserInfo leaves the session logged out.
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("快速登录", activity.loginOutText.getText().toString());
        assertEquals("", activity.nickItem.rightText);
        assertEquals(View.GONE, activity.accountAndSecurityItem.getVisibility());
        assertEquals(View.GONE, activity.testWebView.getVisibility());
        activity.loginOutText.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInShowsTheUserAndLogoutClearsTheSession() throws Exception {
        ReplacementServer server = AppServer.start();
        String uid = server.users.userForPhone("13700001111");
        // Adds an inviter name to the server record before sign-in, so the screen has one to show.
        server.users.get(uid).addProperty("inviter_name", "老王");
        TestSession.signIn(server, uid);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The nickname arrives after an async load, hence the polling; the expected name ends with
        // the phone's last four digits.
        await(() -> "用户1111".equals(activity.nickItem.rightText));
        assertEquals("老王", activity.inviterNameItem.rightText);
        assertEquals(View.VISIBLE, activity.accountAndSecurityItem.getVisibility());
        assertEquals("退出登录", activity.loginOutText.getText().toString());

        activity.supportItem.performClick();
        Intent support = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), support.getComponent().getClassName());
        // postData is URL-encoded form text: the nickname appears as its UTF-8 percent-encoding,
        // and the avatar URL is encoded the same way.
        assertEquals("nickname=%E7%94%A8%E6%88%B71111&avatar=" + URLEncoder.encode(server.fullUrl("/img/avatar.png"), StandardCharsets.UTF_8)
                + "&openid=" + uid, support.getStringExtra("postData"));

        activity.loginOutText.performClick();
        assertFalse(UserSession.Holder.INSTANCE.isLoggedIn());
        await(() -> "快速登录".equals(activity.loginOutText.getText().toString()));
        assertEquals("", activity.nickItem.rightText);
        assertEquals(View.GONE, activity.accountAndSecurityItem.getVisibility());
        // Waits out the click throttle so the second support click is not dropped.
        TestSession.pastThrottle();
        activity.supportItem.performClick();
        // After logout, the support page opens with no postData extra.
        assertNull(shadowOf(activity).getNextStartedActivity().getStringExtra("postData"));
    }
}
