/*
 * Validates the phone field after every edit and keeps the login view's phoneValid flag, error tip
 * and get-button background in step with the result.
 */
package login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.util.StringUtils;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;

import java.util.regex.Pattern;

public class PhoneTextWatcher implements TextWatcher {

    public final LoginPhoneNumView view;

    public PhoneTextWatcher(LoginPhoneNumView loginPhoneNumView) {
        view = loginPhoneNumView;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

        // Forwards the text to the view first, on every edit, whatever the outcome of the checks
        // below.
        view.onPhoneTextChanged(s);

        // Any length other than 11, including empty or null, hides the error tip rather than
        // showing it, so partial input is never flagged as wrong.
        if (null == s || s.length() != 11) {
            if (view.phoneNumErrorTip != null) {
                view.phoneNumErrorTip.setVisibility(View.GONE);
            }
            view.getButton.setBackgroundResource(R.drawable.shape_login_get_button_bg);
            view.phoneValid = false;
            return;
        }

        String phone = s.toString();

        boolean isEmpty = StringUtils.isEmpty(phone);
        // matches() must cover the whole string, so the 11 characters must be a 1 followed by ten
        // digits: 12345678901 passes, while 22345678901 shows the tip.
        boolean isValid = !isEmpty && Pattern.compile("^(1)[0-9]{10}").matcher(phone).matches();

        if (!isValid) {
            if (view.phoneNumErrorTip != null) {
                view.phoneNumErrorTip.setVisibility(View.VISIBLE);
            }
            view.getButton.setBackgroundResource(R.drawable.shape_login_get_button_bg);
            view.phoneValid = false;
        } else {
            if (view.phoneNumErrorTip != null) {
                view.phoneNumErrorTip.setVisibility(View.GONE);
            }
            view.getButton.setBackgroundResource(R.drawable.shape_login_get_button_send_bg);
            // phoneValid is the flag the click listeners check before acting.
            view.phoneValid = true;
        }
    }
}
