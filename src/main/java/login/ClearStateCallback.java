package login;

import kotlin.jvm.functions.Function0;

import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;

public class ClearStateCallback implements Function0<Object> {

    public final LoginPhoneNumView view;

    public ClearStateCallback(LoginPhoneNumView view) {
        this.view = view;
    }

    /**
     * Drops any earlier captcha result (the code field waits for a new one) and clears the in-flight
     * flag, so a new request can start.
     */
    @Override
    public Object invoke() {
        view.captchaResult = null;
        view.codeEditText.setEnabled(false);
        view.requesting = false;
        return null;
    }
}
