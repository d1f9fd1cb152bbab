/*
 * Runs once an SMS code has been sent. It stores the result and switches the login view from the
 * phone step to the code step, hiding the phone input, get button and privacy row and showing the
 * code field and timer. It then shows a masked phone number, schedules the countdown and focuses
 * the code field. At the end it clears the requesting flag so the click guards allow actions
 * again.
 */
package login;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import app.util.StringUtils;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResultData;
import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;

public class SmsCodeSentCallback implements Function1 {

    public final LoginPhoneNumView view;

    public SmsCodeSentCallback(LoginPhoneNumView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object o) {
        view.captchaResult = (SmsCaptchaResultData) o;
        // A non-zero countdown makes GetCodeClickListener ignore clicks while the timer runs.
        view.countdownSeconds = 1;

        if (view.phoneNum != null) {
            view.phoneNum.setVisibility(View.GONE);
        }

        if (view.getButton != null) {
            view.getButton.setVisibility(View.GONE);
        }

        if (view.privacyLayout != null) {
            view.privacyLayout.setVisibility(View.GONE);
        }

        if (view.codeEditText != null) {
            view.codeEditText.setVisibility(View.VISIBLE);
        }
        if (view.codeTimer != null) {
            view.codeTimer.setVisibility(View.VISIBLE);
        }

        if (view.codeErrorTip != null) {
            // INVISIBLE keeps the tip's space in the layout, unlike GONE.
            view.codeErrorTip.setVisibility(View.INVISIBLE);
        }

        if (view.welcomeTitle != null) {
            view.welcomeTitle.setText("请输入验证码");
        }
        // Stays empty when no phone is stored, which blanks the description.
        CharSequence welcomeContent = "";

        if (view.welcomeDesc != null) {
            view.welcomeDesc.setVisibility(View.VISIBLE);
        }
        TextView welcomeDescTextView = view.welcomeDesc;

        if (!StringUtils.isEmpty(view.phone)) {

            // 手机号中间四位以星号遮盖
            StringBuffer sb = new StringBuffer(view.phone);
            // Masks characters 3 to 6, so 12345678901 becomes 123****8901, and a string of seven
            // characters or fewer is shown as is.
            if (sb.length() > 7) {
                sb.replace(3, 7, "****");
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("验证码已发送至");
            // start and end bracket only the appended number, so the colour span covers just that
            // part and not the prefix.
            int start = ssb.length();
            ssb.append(sb.toString());
            int end = ssb.length();
            ssb.setSpan(new ForegroundColorSpan(view.getResources().getColor(R.color.normal_text_color)),
                    start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            welcomeContent = ssb;

        }

        if (welcomeDescTextView != null) {
            welcomeDescTextView.setText(welcomeContent);
        }

        // Schedules countdownTask on the view's handler one second from now.
        view.handler.postDelayed(view.countdownTask, 1000L);
        if (view.codeEditText != null) {
            view.codeEditText.setText("");
            view.codeEditText.setEnabled(true);
        }
        view.codeEditText.requestFocus();
        // ShowKeyboardTask runs 200 ms after the focus request.
        view.codeEditText.postDelayed(new ShowKeyboardTask(view), 200L);
        view.requesting = false;
        return null;
    }
}
