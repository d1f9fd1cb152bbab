/*
 * Checks binding a phone number from the Account and security screen. `bindUpToTheCode` walks the
 * real chain: security item, bind screen, verification page and its result, then waits for the SMS
 * code field. Each test then types the code the server issued for that number. One test expects
 * the bind to succeed and be reflected on the server, in the cached user and on the security item;
 * the other expects a number already owned by another account to be refused.
 */
package com.zenvonex.dlm.business.structure.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testutil.TestSession.await;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.login.ui.phone.VerificationCodeActivity;
import com.zenvonex.dlm.business.setting.AccountAndSecurity;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;
import com.zenvonex.dlm.business.structure.my.view.BindPhoneNumView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.cache.CacheManager;
import server.ReplacementServer;
import server.UserRoutes;
import server.AppServer;
import testutil.TestSession;
import user.CacheKeys;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test starts its own server here.
     */
    ReplacementServer server = AppServer.start();
    AccountAndSecurity security;
    BindPhoneActivity activity;

    /** Signs in a WeChat user, opens Account and security, then binding up to the SMS code. */
    BindPhoneNumView bindUpToTheCode(String uid, String phone) {
        TestSession.signIn(server, uid);
        UserObj user = new UserObj();
        user.uid = uid;
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AccountAndSecurity.class).putExtra("user_obj_key", user);
        security = Robolectric.buildActivity(AccountAndSecurity.class, open).setup().get();
        security.bindPhoneItem.performClick();
        // The security screen starts the bind screen through the application, so the intent is
        // read from the application's shadow.
        Intent bindIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        activity = Robolectric.buildActivity(BindPhoneActivity.class, bindIntent).setup().get();
        BindPhoneNumView view = activity.bindView;
        view.phoneNum.setText(phone);
        view.getButton.performClick();
        // The bind screen opens verification for a result, and that pending request is what
        // `receiveResult` answers below.
        Intent page = shadowOf(activity).getNextStartedActivityForResult().intent;
        VerificationCodeActivity verification = Robolectric.buildActivity(VerificationCodeActivity.class, page).setup().get();
        ((VerificationCodeActivity.JsBridge) shadowOf(verification.webView).getJavascriptInterface("jsBridge"))
                .getData("{\"ret\":0,\"ticket\":\"t\",\"randstr\":\"r\"}");
        // Hands the verification result back to the bind screen in place of the framework, which
        // is what moves it on to sending the SMS code.
        shadowOf(activity).receiveResult(page, shadowOf(verification).getResultCode(), shadowOf(verification).getResultIntent());
        // The code field appears only after that step, so the later `setText` calls always have a
        // visible field.
        await(() -> view.codeEditText.getVisibility() == View.VISIBLE);
        return view;
    }

    @Test
    public void bindAPhoneFromAccountAndSecurity() {
        String uid = server.users.userForWeChat("wx_bind");
        BindPhoneNumView view = bindUpToTheCode(uid, "13600002222");
        // Typing the code alone submits the bind; no button is clicked.
        view.codeEditText.setText(UserRoutes.lastCode("13600002222"));
        await(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("13600002222", server.users.get(uid).get("phone").getAsString());
        assertEquals("13600002222", CacheManager.Holder.instance.getWithKey(CacheKeys.USER_KEY, UserObj.class, CacheKeys.USER_TYPE).getPhone());
        // For 13600002222 the item keeps the first three and last four digits and masks the middle
        // four, giving "136****2222".
        await(() -> "136****2222".equals(security.bindPhoneItem.leftBottomTextView.getText().toString()));
        assertEquals("", security.bindPhoneItem.rightText);
        assertFalse(security.phoneUnbound);
    }

    @Test
    public void aPhoneOfAnotherAccountIsRefused() {
        // Registers the number to another account first, so the bind below must be refused.
        server.users.userForPhone("13600003333");
        BindPhoneNumView view = bindUpToTheCode(server.users.userForWeChat("wx_taken"), "13600003333");
        assertEquals("去绑定", security.bindPhoneItem.rightText);
        assertEquals("未绑定手机号", security.bindPhoneItem.leftBottomTextView.getText().toString());
        view.codeEditText.setText(UserRoutes.lastCode("13600003333"));
        await(() -> "已经绑定过，不可再绑定".equals(ShadowToast.getTextOfLatestToast()));
        // On refusal the bind screen stays open and the security screen still counts the phone as
        // unbound.
        assertFalse(activity.isFinishing());
        assertTrue(security.phoneUnbound);
    }
}
