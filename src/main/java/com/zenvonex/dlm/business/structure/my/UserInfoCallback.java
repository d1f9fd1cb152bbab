package com.zenvonex.dlm.business.structure.my;

import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import app.func.l_2;

/**
 * Stores the loaded user on the dialog and runs a submit that was tapped earlier. submitPending is
 * not cleared here; only a tap with info present clears it.
 */
public class UserInfoCallback implements l_2 {
    public final InviterDialog dialog;

    public UserInfoCallback(InviterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        final UserObj userObj = (UserObj) o;
        dialog.userObj = userObj;
        if(dialog.submitPending) {
            InviterDialog.submitInviter(dialog, userObj);
        }
        return null;
    }
}
