package login;

import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;
import com.zenvonex.dlm.business.view.CodeEditText;

/**
 * Holds the login view it was created for; a complete code signs in.
 */
public class CodeInputListener implements CodeEditText.OnCodeInputListener {

    public final LoginPhoneNumView view;

    public CodeInputListener(LoginPhoneNumView loginPhoneNumView) {
        view = loginPhoneNumView;
    }

    @Override
    public void onTextFinish(CharSequence code, int length) {
        view.requestLoginWithCode(code);
    }
}
