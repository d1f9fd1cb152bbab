/*
 * Click handler that opens VerificationCodeActivity for result with request code 1001. It does so
 * once the phone number is valid, no request is in flight and the agreement box is checked.
 */
package login;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;
import com.zenvonex.dlm.business.login.ui.phone.VerificationCodeActivity;

import ui.ToastUtils;

public class VerifyCodeClickListener implements View.OnClickListener {

    public final LoginPhoneNumView view;

    public VerifyCodeClickListener(LoginPhoneNumView loginPhoneNumView) {
        view = loginPhoneNumView;
    }


    @Override
    public void onClick(View v) {
        // An invalid number or a request in flight returns silently, and only a missing agreement
        // produces a toast.
        if (!view.phoneValid || view.requesting) {
            return;
        }
        if (!view.agreed) {
            // The toast sits near the top, offset by a third of the screen height.
            ToastUtils.showToast(view.getContext(), "请先勾选同意后再操作", Gravity.TOP, DeviceUtils.getScreenHeight() / 3);
            return;
        }

        if (view.getContext() instanceof Activity) {
            // The stored phone is cleared only when the activity is actually started.
            view.phone = "";
            Intent intent = new Intent(view.getContext(), VerificationCodeActivity.class);
            ((Activity) view.getContext()).startActivityForResult(intent, 1001);
        }

    }

}
