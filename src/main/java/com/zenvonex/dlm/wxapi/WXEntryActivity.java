/*
 * Short-lived activity that hands each incoming intent to the WeChat SDK. It finishes right after
 * the SDK's request or response callback. For a sign-in response it sends the auth code to the
 * server. If the result carries both a uid and a utk, it stores them in UserSession and posts a
 * login event on the app's event bus; any other outcome shows a toast.
 */
package com.zenvonex.dlm.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.zenvonex.dlm.business.login.pojo.LoginResult;
import com.zenvonex.dlm.business.login.pojo.UserInfo;

import java.util.HashMap;

import account.Event;
import api.ApiCallback;
import app.net.RetrofitManager;
import app.rx.EventBus;
import app.util.StringUtils;
import app.wechat.api.WeChatApi;
import login.UserSession;
import ui.ToastUtils;

/**
 * Receives the WeChat SDK's answers. A successful sign-in answer (state "do_wechat_auth") posts its
 * code to user/wx_login and signs in like the SMS login.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WeChatApi.INSTANCE.api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery to this reused instance.
        setIntent(intent);
        WeChatApi.INSTANCE.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // All three must hold: an auth response, no error code and the expected state value.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "do_wechat_auth".equals(((SendAuth.Resp) resp).state)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("code", ((SendAuth.Resp) resp).code);
            // finish runs right after enqueue, before the answer arrives, so both toasts use the
            // application context instead of this activity.
            RetrofitManager.retrofit.create(WxLoginApi.class).wxLogin(params).enqueue(new ApiCallback(
                    () -> {
                        ToastUtils.show(getApplicationContext(), "网络错误，请稍后再试");
                        return null;
                    },
                    this::onLoginResult));
        }
        finish();
    }

    Object onLoginResult(LoginResult result) {
        // A code other than 0, a missing data block, or an empty uid or utk all count as failure.
        if (result.getCode() == 0 && result.getData() != null && !StringUtils.isEmpty(result.getData().getUid())
                && !StringUtils.isEmpty(result.getData().getUtk())) {
            UserInfo info = new UserInfo();
            info.setUid(result.getData().getUid());
            info.setUtk(result.getData().getUtk());
            info.setTypeId(1);
            // The session is saved before the event is posted, so it already holds the new user
            // when the event goes out.
            UserSession.Holder.INSTANCE.saveUserInfo(info);
            EventBus.Holder.instance.bus.onNext(new Event(0));
        } else {
            ToastUtils.show(getApplicationContext(), "登录失败，请稍后再试");
        }
        return null;
    }
}
