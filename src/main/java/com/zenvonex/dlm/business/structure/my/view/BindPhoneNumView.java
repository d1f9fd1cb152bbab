/*
 * Screen for binding a phone number to the signed-in user, built on the phone login view: init
 * retitles it and hides the welcome text and privacy block. The inherited code-entry flow ends in
 * requestLoginWithCode, which posts the phone, code and captcha ttk to the bind API. On success,
 * the UserObj gets the new phone, is written back to the cache and is announced as a user-changed
 * event, and then the finish callback runs.
 */
package com.zenvonex.dlm.business.structure.my.view;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.View;

import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;
import com.zenvonex.dlm.business.pojo.BaseResult;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import app.user.BindPhoneApi;
import app.user.BindPhoneCallback;
import app.user.BindPhoneRequest;

import app.rx.EventBus;

import app.cache.CacheManager;

import app.net.RetrofitManager;

import ui.ToastUtils;

import user.CacheKeys;
import account.Event;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;
import java.util.Objects;

/**
 * 绑定手机号码界面
 */
public class BindPhoneNumView extends LoginPhoneNumView {

    public static final int DEFAULT_STATE = 0;

    public UserObj userObj;
    public BindPhoneRequest bindPhoneRequest;

    /**
     * Must be set before a successful bind for the cache and event updates to happen; with null
     * those steps are skipped, but the toast and callBack.onFinish still run.
     */
    public void setUserObj(UserObj userObj) {
        this.userObj = userObj;
    }

    public BindPhoneNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onPhoneTextChanged(Editable text) {
        // Every edit calls setLoginViewsVisible(false), the same state init sets up.
        setLoginViewsVisible(false);
    }

    @Override
    public void requestLoginWithCode(CharSequence dynamicCode) {
        if (bindPhoneRequest == null) {
            bindPhoneRequest = new BindPhoneRequest();
        }
        BindPhoneRequest request = bindPhoneRequest;
        String phoneNumber = this.phone;
        String code = dynamicCode.toString();
        String ttk = captchaResult.getTtk();
        // Result codes: 0 is success, 1003 shows the already-bound toast, and any other code makes
        // codeErrorTip visible.
        Function1<BaseResult, Unit> onResult = result -> {
            if (result.getCode() == 0) {
                if (userObj != null) {
                    // Reads the phone field when the response arrives, not the phoneNumber value
                    // captured when the request was built.
                    userObj.setPhone(phone);
                    CacheManager.Holder.instance.put(CacheKeys.USER_KEY, userObj, CacheKeys.USER_TYPE);
                    EventBus.Holder.instance.bus.onNext(new Event(Event.USER_CHANGED, userObj));
                }
                ToastUtils.show(getContext(), "绑定成功");
                if (callBack != null) {
                    callBack.onFinish();
                }
            } else if (result.getCode() == 1003) {
                // the phone number is already bound
                ToastUtils.show(getContext(), "已经绑定过，不可再绑定");
            } else {
                if (codeErrorTip != null) {
                    codeErrorTip.setVisibility(View.VISIBLE);
                }
            }
            return null;
        };
        Function0<Unit> onError = () -> {
            ToastUtils.show(getContext(), "网络错误，请稍后再试");
            return null;
        };
        Objects.requireNonNull(request);
        BindPhoneApi api = RetrofitManager.retrofit.create(BindPhoneApi.class);
        // Only non-null values become form entries, so a null ttk sends just code and phone.
        HashMap<String, String> map = new HashMap<>();
        if (code != null) {
            map.put("code", code);
        }
        if (ttk != null) {
            map.put("ttk", ttk);
        }
        if (phoneNumber != null) {
            map.put("phone", phoneNumber);
        }
        // The call is enqueued, so both lambdas run later, after this method has returned.
        api.bindPhone(map).enqueue(new BindPhoneCallback(onError, onResult));
    }

    @Override
    public void init() {
        if (welcomeTitle != null) {
            welcomeTitle.setText("绑定手机号码");
        }
        if (welcomeDesc != null) {
            welcomeDesc.setVisibility(GONE);
        }
        if (privacyLayout != null) {
            privacyLayout.setVisibility(GONE);
        }
        setLoginViewsVisible(false);
        // agreed is forced to true because privacyLayout is hidden above.
        agreed = true;
        captchaType = 2;
    }
}
