/*
 * Click listener that forwards a back tap from LoginPhoneNumView to that view's current callback.
 */
package com.zenvonex.dlm.business.login.ui.phone;

import android.view.View;

/**
 * Back button handler. It asks the host to close through callBack and does nothing if none is set.
 */
public class LoginFinishListener implements View.OnClickListener {
    public final LoginPhoneNumView view;

    public LoginFinishListener(LoginPhoneNumView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The callback is read at click time, so one assigned after this listener was created is
        // still used.
        LoginPhoneNumView.LoginCallBack callBack = view.callBack;
        if (callBack != null) {
            callBack.onFinish();
        }
    }
}
