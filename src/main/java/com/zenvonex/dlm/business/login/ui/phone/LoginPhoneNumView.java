/*
 * Phone-number login panel. The user types a phone number, ticks the agreement box and passes a
 * verification step whose ticket arrives through handleTicketResult. That ticket starts an SMS
 * captcha request, and the SMS code the user enters is then sent by requestLoginWithCode. The
 * constructor inflates the layout, builds the clickable agreement text, sizes the third-party
 * login grid, and attaches click and text helper listeners that each receive this view. A
 * successful login saves a UserInfo, posts Event(0) on the EventBus and calls callBack.onFinish.
 */
package com.zenvonex.dlm.business.login.ui.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.list.PageAdapter;
import app.rx.EventBus;
import app.util.CollectionUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import app.wechat.api.WeChatApi;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.base.view.recycleview.BaseRecyclerView;
import com.zenvonex.dlm.business.login.pojo.LoginResult;
import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResultData;
import com.zenvonex.dlm.business.login.pojo.Ticket;
import com.zenvonex.dlm.business.login.pojo.UserInfo;
import com.zenvonex.dlm.business.view.CodeEditText;
import com.google.gson.Gson;

import common.DimenUtils;
import ui.ToastUtils;

import account.Event;

import login.AgreeToggleListener;
import login.ClearStateCallback;
import login.CodeInputListener;
import login.GetCodeClickListener;
import login.ItemData;
import login.LoginItemFactory;
import login.UserSession;
import login.PhoneTextWatcher;
import login.SmsCodeSentCallback;
import login.VerifyCodeClickListener;

import api.ApiCallback;
import api.CaptchaCallbackPair;
import api.CaptchaRequester;
import api.LoginRequester;
import api.SmsCaptchaApi;
import api.SmsLoginApi;

import span.PrivacyPolicySpan;
import span.UserAgreementSpan;

import app.net.RetrofitManager;

import java.util.ArrayList;
import java.util.HashMap;

public class LoginPhoneNumView extends LinearLayout {

    /**
     * inflate with attachToRoot true returns the root passed in, so this ends up referring to this
     * view itself.
     */
    public View rootView = null;
    public ImageView backButton;
    public ImageView checkImage;
    public LoginCallBack callBack;
    public TextView privacyProtocol;
    public EditText phoneNum;
    public CodeEditText codeEditText;
    public View privacyLayout;
    public View getButton;
    public TextView welcomeTitle;
    public TextView welcomeDesc;
    public TextView codeErrorTip;
    public TextView phoneNumErrorTip;
    public TextView codeTimer;
    public View titleBar;

    public BaseRecyclerView loginRecyclerView;
    public View dividingItem;
    public GridLayoutManager layoutManager;

    /**
     * Phone number sent by both network calls; handleTicketResult fills it from the input field
     * when it is empty.
     */
    public String phone;
    public CaptchaRequester captchaRequester;
    public LoginRequester loginRequester;

    public boolean agreed = false; // 协议是否勾选
    public boolean phoneValid = false;
    public boolean requesting = false;//是否正在重新请求短信验证码

    //验证码发送倒计时
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs once a second on the main looper. While countdownSeconds is under 60, it shows the
     * count and adds one. At 60 it shows a blue resend label, resets the count to 0 and stops.
     * Example: starting from 1, the runs show 1 through 59, and the 60th run shows the resend
     * text.
     */
    public Runnable countdownTask = new Runnable() {
        @Override
        public void run() { //	每秒调用一次
            if (countdownSeconds >= 60) {
                if (codeTimer != null) {
                    codeTimer.setText("重新发送");
                }
                codeTimer.setTextColor(getResources().getColor(R.color.blue));
                countdownSeconds = 0;
                // Removes any other pending copy of this task, so a second queued run cannot keep
                // the countdown going.
                handler.removeCallbacks(this);
            } else {
                String timerText = "验证码已发送" + countdownSeconds + "秒";
                if (codeTimer != null) {
                    codeTimer.setText(timerText);
                }
                codeTimer.setTextColor(getResources().getColor(R.color.light_gray_text_color));
                countdownSeconds++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    public LoginItemFactory loginBtnAdapter;
    //倒数数值
    public int countdownSeconds = 1;

    /**
     * Entries for the third-party login grid. Only a WeChat entry (type 1) is ever added, and only
     * when WeChat is installed.
     */
    public ArrayList<ItemData> loginTypes = new ArrayList<>();

    public LoginPhoneNumView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        rootView = LayoutInflater.from(context).inflate(R.layout.view_login_phone_num_layout, this, true);

        getButton = rootView.findViewById(R.id.getButton);
        titleBar = rootView.findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        checkImage = rootView.findViewById(R.id.checkImage);

        privacyProtocol = rootView.findViewById(R.id.privacyProtocol);
        phoneNum = rootView.findViewById(R.id.phoneNum);
        codeEditText = rootView.findViewById(R.id.codeEditText);
        privacyLayout = rootView.findViewById(R.id.privacyLayout);
        welcomeTitle = rootView.findViewById(R.id.welcomeTitle);
        welcomeDesc = rootView.findViewById(R.id.welcomeDesc);
        codeErrorTip = rootView.findViewById(R.id.codeErrorTip);
        phoneNumErrorTip = rootView.findViewById(R.id.phoneNumErrorTip);
        codeTimer = rootView.findViewById(R.id.codeTimer);

        dividingItem = rootView.findViewById(R.id.dividingItem);
        loginRecyclerView = rootView.findViewById(R.id.loginRecyclerView);

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(getContext()));

        //创建spannableStringBuilder对象
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Each link span covers the bracketed title. Its start and end come from the builder's
        // length before and after the append, so the spans stay aligned whatever text the string
        // resources hold.
        spannableStringBuilder.append("登录即代表同意");
        int startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append('《');
        spannableStringBuilder.append(StringUtils.getString(R.string.user_service_agreement));
        spannableStringBuilder.append('》');
        int endIndex = spannableStringBuilder.length();
        UserAgreementSpan userAgreementSpan = new UserAgreementSpan(context);
        spannableStringBuilder.setSpan(userAgreementSpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.append("及");
        startIndex = spannableStringBuilder.length();
        spannableStringBuilder.append('《');
        spannableStringBuilder.append(StringUtils.getString(R.string.privacy_policy));
        spannableStringBuilder.append('》');
        endIndex = spannableStringBuilder.length();
        PrivacyPolicySpan privacyPolicySpan = new PrivacyPolicySpan(context);
        spannableStringBuilder.setSpan(privacyPolicySpan, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        if (privacyProtocol != null) {
            privacyProtocol.setText(spannableStringBuilder);
        }
        // LinkMovementMethod is what lets the clickable spans receive taps.
        privacyProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        codeEditText.setStrokeHeight(DimenUtils.getDimensionPixelSize(R.dimen.D53));
        codeEditText.setStrokeWidth(DimenUtils.getDimensionPixelSize(R.dimen.D46));

        layoutManager = new GridLayoutManager(getContext(), 2);
        if (WeChatApi.INSTANCE.api.isWXAppInstalled()) {
            loginTypes.add(new ItemData(1, R.drawable.login_wechat));
        }
        if (null != layoutManager) {
            // The span count equals the number of login types, capped at 5; with no types the grid
            // keeps its 2 columns. Example: with WeChat installed there is one entry, so the span
            // count is 1.
            int size = CollectionUtils.sizeOf(loginTypes);
            if (size != 0) {
                if (size < 5) {
                    layoutManager.setSpanCount(size);
                } else {
                    layoutManager.setSpanCount(5);
                }
            }
        }
        loginRecyclerView.setLayoutManager(layoutManager);
        loginRecyclerView.setAdapter(getLoginBtnAdapter());

        // getLoginBtnAdapter returns the cached instance, so the data is set on the same adapter
        // that is already attached to the list.
        PageAdapter adapter = getLoginBtnAdapter();
        adapter.setData(loginTypes);
        adapter.rebuildItems();
        // Each helper listener is given this view, which lets it reach the public fields and
        // methods here.
        ViewUtils.setThrottledClickListener(getButton, new VerifyCodeClickListener(this));
        ViewUtils.setThrottledClickListener(backButton, new LoginFinishListener(this));//点击返回按钮
        ViewUtils.setThrottledClickListener(checkImage, new AgreeToggleListener(this));//点击选框按钮
        ViewUtils.setThrottledClickListener(codeTimer, new GetCodeClickListener(this));
        phoneNum.addTextChangedListener(new PhoneTextWatcher(this)); // 设置监听手机号输入框输入内容
        codeEditText.setOnTextFinishListener(new CodeInputListener(this)); // 验证码监听

        init();
    }

    public void init() {

    }

    /**
     * Creates the adapter once and keeps it. Its checkAction returns false and shows a warning
     * toast while agreed is false, and returns true once the box is ticked.
     */
    private LoginItemFactory getLoginBtnAdapter() {
        if (null == loginBtnAdapter) {
            loginBtnAdapter = new LoginItemFactory();

            loginBtnAdapter.checkAction = new Function0<Boolean>() {
                @Override
                public Boolean invoke() {
                    if (!agreed) {
                        // The toast sits a third of the screen height below the top, e.g. 800 px
                        // on a 2400 px screen.
                        int offSetY = DeviceUtils.getScreenHeight() / 3;
                        ToastUtils.showToast(getContext(), "请先勾选同意后再操作", Gravity.TOP, offSetY);
                        return Boolean.FALSE;
                    }
                    return Boolean.TRUE;
                }
            };

        }
        return loginBtnAdapter;
    }


    /**
     * SMS captcha data; requestLoginWithCode reads its ttk, so it must be set before a code is
     * submitted.
     */
    public SmsCaptchaResultData captchaResult;
    /**
     * Sent as the mt parameter of each SMS captcha request.
     */
    public int captchaType = 1;

    // 使用短信验证码登录
    public void requestLoginWithCode(CharSequence s) {
        if (null == loginRequester) {
            loginRequester = new LoginRequester();
        }

        // The inputs are copied to locals when the call is made, so later changes to the fields do
        // not change this request.
        String phone = this.phone;
        String code = s.toString();
        String ttk = captchaResult.getTtk();

        Function1 onSuccess = new Function1<LoginResult, Unit>() {
            @Override
            public Unit invoke(LoginResult loginResult) {
                // Code 0 means the server accepted the SMS code. Any other code shows the inline
                // code error tip instead of a toast.
                if (loginResult.getCode() == 0) {
                    // Both uid and utk must be non-empty; otherwise a data-error toast is shown
                    // and nothing is saved.
                    if (loginResult.getData() != null && !StringUtils.isEmpty(loginResult.getData().getUid()) && !StringUtils.isEmpty(loginResult.getData().getUtk())) {
                        UserInfo info = new UserInfo();
                        info.setUid(loginResult.getData().getUid());
                        info.setUtk(loginResult.getData().getUtk());
                        info.setTypeId(0);
                        UserSession.Holder.INSTANCE.saveUserInfo(info);

                        // The session is saved before the event is posted and before the host is
                        // told to finish, so anything reacting to either finds it already stored.
                        EventBus eventBus = EventBus.Holder.instance;
                        Event event = new Event(0);
                        eventBus.bus.onNext(event);
                        if (callBack != null) {
                            callBack.onFinish();
                        }
                    } else {
                        ToastUtils.show(getContext(), "数据错误，请稍后再试");
                    }
                } else {
                    if (null != codeErrorTip) {
                        codeErrorTip.setVisibility(View.VISIBLE);
                    }
                }
                return null;
            }
        };
        // On failure only a generic network toast is shown; the inline error tip is left as it is.
        Function0 onFailure = new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ToastUtils.show(getContext(), "网络错误，请稍后再试");
                return null;
            }
        };

        SmsLoginApi api = RetrofitManager.retrofit.create(SmsLoginApi.class);

        // Null values are left out of the map entirely rather than sent as empty strings.
        HashMap<String, String> params = new HashMap<>();
        if (code != null) {
            params.put("code", code);
        }

        if (ttk != null) {
            params.put("ttk", ttk);
        }

        if (phone != null) {
            params.put("phone", phone);
        }

        // ApiCallback takes the failure handler first and the success handler second.
        ApiCallback apiCallback = new ApiCallback(onFailure, onSuccess);

        api.login(params).enqueue(apiCallback);
    }


    /**
     * 验证码验证结果处理
     *
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        数据
     */
    public void handleTicketResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001 with RESULT_OK is handled; anything else returns without action.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String ticketInfo = data.getStringExtra("key_t_cloud_ticket_info");
                if (!StringUtils.isEmpty(ticketInfo)) {
                    Ticket ticket = null;
                    // A malformed JSON string is printed and leaves ticket null, which skips the
                    // rest of the handling silently.
                    try {
                        ticket = new Gson().fromJson(ticketInfo, Ticket.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (ticket != null && ticket.getRet() == 0) {
                        //验证结果返回值
                        if (!StringUtils.isEmpty(ticket.getErrorCode()) && !StringUtils.isEqual(ticket.getErrorCode(), "0")) {
                            if (StringUtils.isEmpty(ticket.getErrorMessage())) {
                                ToastUtils.showToast(getContext(), "验证码错误", Gravity.CENTER, 0);
                            } else {
                                ToastUtils.showToast(getContext(), ticket.getErrorMessage(), Gravity.CENTER, 0);
                            }
                            return;
                        }

                        //本地没有手机号时从输入框读取
                        if (StringUtils.isEmpty(phone)) {
                            phone = phoneNum.getText().toString().trim();
                        }
                        //验证码校验成功
                        String ticketString = ticket.getTicket();
                        String random = ticket.getRandstr();
                        String phoneNumber = phone;
                        if (null == captchaRequester) {
                            captchaRequester = new CaptchaRequester();
                        }

                        // Set before the request is queued, so the flag is already on when either
                        // callback runs.
                        requesting = true;


                        SmsCodeSentCallback resultCallback = new SmsCodeSentCallback(this);
                        ClearStateCallback failureCallback = new ClearStateCallback(this);

                        SmsCaptchaApi api = RetrofitManager.retrofit.create(SmsCaptchaApi.class);

                        HashMap<String, String> params = new HashMap<>();
                        if (ticketString != null) {
                            params.put("ticket", ticketString);
                        }

                        if (random != null) {
                            params.put("rand_str", random);
                        }

                        if (phoneNumber != null) {
                            params.put("phone", phoneNumber);
                        }

                        // mt is always sent, even when the other values are null and left out.
                        params.put("mt", String.valueOf(captchaType));

                        // As with ApiCallback, the failure callback comes first.
                        CaptchaCallbackPair captchaCallbackPair = new CaptchaCallbackPair(failureCallback, resultCallback);

                        api.requestCaptcha(params).enqueue(captchaCallbackPair);

                    }
                }
            }
        }
    }

    /**
     * Shows the third-party login row only while the phone field is empty, and any typed text
     * hides it. An empty field with no login types returns early, leaving the row's visibility
     * unchanged.
     */
    public void onPhoneTextChanged(Editable s) {
        boolean visible = true;
        if (s == null || s.length() <= 0) {
            if (CollectionUtils.isEmpty(loginTypes)) {
                return;
            }
            visible = true;
        } else {
            visible = false;
        }
        setLoginViewsVisible(visible);
    }

    public void setLoginViewsVisible(boolean visibility) {
        ViewUtils.setVisible(dividingItem, visibility);
        ViewUtils.setVisible(loginRecyclerView, visibility);
    }


    public void setCallBack(LoginCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Lets the host learn that login is done; requestLoginWithCode calls it after the session is
     * saved.
     */
    public interface LoginCallBack {
        void onFinish();
    }
}
