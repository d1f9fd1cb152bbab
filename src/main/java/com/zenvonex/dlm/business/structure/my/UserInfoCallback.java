package com.zenvonex.dlm.business.structure.my;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import kotlin.jvm.functions.Function1;

/**
 * Stores the loaded user on the dialog and runs a submit that was tapped earlier, clearing
 * submitPending so it is sent once.
 */
public class UserInfoCallback implements Function1 {
    public final InviterDialog dialog;

    public UserInfoCallback(InviterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        final UserObj userObj = (UserObj) o;
        dialog.userObj = userObj;
        if(dialog.submitPending) {
            dialog.submitPending = false;
            InviterDialog.submitInviter(dialog, userObj);
        }
        return null;
    }
}
