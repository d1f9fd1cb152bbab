/*
 * Checks that `WXEntryActivity` signs in only for a WeChat answer that has both the OK code and
 * the "do_wechat_auth" state, and finishes after doing so.
 */
package com.zenvonex.dlm.wxapi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testutil.TestSession.await;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenvonex.dlm.business.login.pojo.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import login.UserSession;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    /**
     * Every answer carries the same code, so only the error code and the state differ between
     * calls.
     */
    static SendAuth.Resp answer(int errCode, String state) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.state = state;
        resp.code = "wx-code-1";
        return resp;
    }

    @Test
    public void onlyASuccessfulSignInAnswerSignsIn() {
        UserSession.Holder.INSTANCE.saveUserInfo(new UserInfo());
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // A cancelled answer with the right state, then an OK answer with another state, must both
        // leave the session signed out.
        activity.onResp(answer(BaseResp.ErrCode.ERR_USER_CANCEL, "do_wechat_auth"));
        activity.onResp(answer(BaseResp.ErrCode.ERR_OK, "other"));
        assertFalse(UserSession.Holder.INSTANCE.isLoggedIn());
        activity.onResp(answer(BaseResp.ErrCode.ERR_OK, "do_wechat_auth"));
        // Sign-in happens asynchronously, so the test waits for it before checking that the screen
        // is finishing.
        await(UserSession.Holder.INSTANCE::isLoggedIn);
        assertTrue(activity.isFinishing());
    }
}
