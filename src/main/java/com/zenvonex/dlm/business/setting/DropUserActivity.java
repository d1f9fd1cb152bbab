/*
 * Account drop screen with two states chosen from the fetched user. Before a request it shows an
 * agreement line with a linked name and a checkbox; after a request it shows a countdown to the
 * stored drop time and a withdraw button. refreshDropState switches the views between the two
 * states. updateGetButtonBackground recolours the action button from agreed, dropRequested and the
 * countdown's timeEnd flag. onCreate first draws the not-requested state, then either leaves at
 * once when nobody is logged in or fetches the user and passes the result to UserInfoListener.
 */
package com.zenvonex.dlm.business.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;
import com.zenvonex.dlm.business.view.CountdownTextView;

import base.BaseActivity;
import ui.ToastUtils;
import login.UserSession;
import app.setting.click.CountdownListener;
import app.setting.click.DropActionListener;
import app.setting.click.DropRadioListener;
import app.setting.click.DropUserFinishListener;
import app.setting.click.UserInfoListener;
import span.DropUserSpan;
import user.UserInfoRequest;
import app.util.StringUtils;
import app.util.ViewUtils;

public class DropUserActivity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;
    public TextView titleText;
    public TextView getButton;
    public ImageView checkImage;

    public View privacyLayout;
    public TextView privacyProtocolText;
    public CountdownTextView countdownText;

    public UserObj user;
    /**
     * Drop time of the current request, taken from the last user whose drop time was nonzero; it
     * is passed to the countdown as its end stamp.
     */
    public Long dropTime;

    // 是否点击选择用户协议
    public boolean agreed = false;
    // 是否已申请注销
    public boolean dropRequested = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        setContentView(R.layout.activity_drop_user);

        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        titleText = titleBar.findViewById(R.id.titleBarTitle);
        getButton = findViewById(R.id.getButton);
        checkImage = findViewById(R.id.checkImage);

        privacyLayout = findViewById(R.id.privacyLayout);
        privacyProtocolText = findViewById(R.id.privacyProtocol);
        countdownText = findViewById(R.id.countdownText);

        ViewUtils.setThrottledClickListener(backButton, new DropUserFinishListener(this));

        ViewUtils.setThrottledClickListener(checkImage, new DropRadioListener(this));

        ViewUtils.setThrottledClickListener(getButton, new DropActionListener(this));

        countdownText.setCallBack(new CountdownListener(this));

        if (titleText != null) {
            titleText.setText("注销账户");
        }

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        // Draws the not-requested state before any network reply, so the screen is not blank while
        // the user loads.
        refreshDropState(null);

        boolean isLogin = UserSession.Holder.INSTANCE.isLoggedIn();
        if (!isLogin) {
            ToastUtils.show(this, "未登录，请登录后操作", Gravity.CENTER, Toast.LENGTH_SHORT);
            // finish() does not stop the rest of onCreate; it is the else branch that keeps the
            // user fetch from running.
            this.finish();
        } else {
            UserInfoRequest userInfoRequest = new UserInfoRequest();
            userInfoRequest.fetchUser(new UserInfoListener(this));
        }
    }

    @Override
    public void onDestroy() {
        // Removes every pending callback and message on the countdown's handler, so no tick lands
        // after the activity is gone.
        countdownText.handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public final void updateGetButtonBackground() {
        // The button gets the active background in two cases: agreement ticked with no request
        // yet, or a pending request whose countdown has not ended. For example agreed=false,
        // dropRequested=true, timeEnd=false gives active, while dropRequested=true, timeEnd=true
        // gives inactive.
        boolean canApply = agreed && !dropRequested;
        boolean canWithdraw = dropRequested && !countdownText.timeEnd;
        if (canApply || canWithdraw) {
            getButton.setBackgroundResource(R.drawable.shape_login_get_button_send_bg);
        } else {
            getButton.setBackgroundResource(R.drawable.shape_login_get_button_bg);
        }
    }

    public final void refreshDropState(UserObj user) {
        // A null user and a drop time of zero both mean no request; in that case dropTime keeps
        // its previous value.
        if (user != null && user.getDropTime() != 0) {
            dropRequested = true;
            dropTime = user.getDropTime();
        } else {
            dropRequested = false;
        }

        // 未申请、已申请

        if (dropRequested) {
            if (privacyLayout != null) {
                privacyLayout.setVisibility(View.GONE);
            }
            if (countdownText != null) {
                countdownText.setVisibility(View.VISIBLE);
            }
            if (getButton != null) {
                getButton.setText("撤回申请");
            }
            String preString = "距离注销成功还有：";
            countdownText.setPreString(preString);
            String timeOutString = "已过等候期，无法撤回申请";
            countdownText.setTimeOutString(timeOutString);

            //设置结束时间
            countdownText.setEndStamp(dropTime);
        } else {
            if (privacyLayout != null) {
                privacyLayout.setVisibility(View.VISIBLE);
            }
            if (countdownText != null) {
                countdownText.setVisibility(View.GONE);
            }
            if (getButton != null) {
                getButton.setText("申请注销");
            }

            Context context = privacyProtocolText.getContext();
            String dropUserName = StringUtils.getString(R.string.drop_user);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("【申请注销】代表您已阅读并同意");
            // The span starts after the lead-in sentence and ends after the closing bracket, so
            // only the bracketed agreement name carries DropUserSpan.
            int userStart = ssb.length();
            ssb.append("《").append(dropUserName).append("》");
            int userEnd = ssb.length();
            ssb.setSpan(new DropUserSpan(context), userStart, userEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (privacyProtocolText != null) {
                privacyProtocolText.setText(ssb);
            }
            // LinkMovementMethod is what passes taps on a TextView to any ClickableSpan in its
            // text; without it such a span does not respond.
            privacyProtocolText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // Runs after both branches so the button colour matches the state just drawn.
        updateGetButtonBackground();

    }

    /** Called by the countdown when it ends: the button turns inactive. */
    public void onCountdownFinished() {
        updateGetButtonBackground();
    }

}
