/*
 * Runnable that shows the soft keyboard for the login view's code input field.
 */
package login;

import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;

import ui.ToastUtils;

public class ShowKeyboardTask implements Runnable {

    public final LoginPhoneNumView view;

    public ShowKeyboardTask(LoginPhoneNumView view) {
        this.view = view;
    }

    @Override
    public void run() {
        ToastUtils.showKeyboard(view.codeEditText);
    }
}
