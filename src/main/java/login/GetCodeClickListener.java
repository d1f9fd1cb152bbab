/*
 * Click handler that opens VerificationCodeActivity for result with request code 1001. It does so
 * only when the view's countdown is zero, the phone number is valid and no request is in flight.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;
import com.zenvonex.dlm.business.login.ui.phone.VerificationCodeActivity;

import ui.ToastUtils;

public class GetCodeClickListener implements View.OnClickListener {

    public final LoginPhoneNumView view;

    public GetCodeClickListener(LoginPhoneNumView loginPhoneNumView) {
        view = loginPhoneNumView;
    }


    @Override
    public void onClick(View v) {
        // SmsCodeSentCallback sets a non-zero countdown, and while it is non-zero clicks are
        // ignored without feedback.
        if (view.countdownSeconds != 0) {
            return;
        }
        if (!view.phoneValid) {
            return;
        }
        // Only the in-flight case shows a toast, while the two earlier guards return silently.
        if (view.requesting) {
            ToastUtils.show(view.getContext(), "请稍后再试");
            return;

        }
        // With a context that is not an Activity, the click does nothing.
        if (view.getContext() instanceof Activity) {
            Intent intent = new Intent(view.getContext(), VerificationCodeActivity.class);
            ((Activity) view.getContext()).startActivityForResult(intent, 1001);
        }

    }

}
