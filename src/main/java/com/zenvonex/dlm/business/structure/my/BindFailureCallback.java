/*
 * Shows a toast after a failed inviter bind, using the dialog input's context, and returns null.
 */
package com.zenvonex.dlm.business.structure.my;

import ui.ToastUtils;
import app.util.StringUtils;
import kotlin.jvm.functions.Function1;

public class BindFailureCallback implements Function1 {
    public final InviterDialog dialog;

    public BindFailureCallback(InviterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public Object invoke(Object o) {
        String msg = (String) o;
        // An empty server message is replaced by a fixed fallback text.
        if(StringUtils.isEmpty(msg)) {
            msg = "添加邀请人失败";
        }
        ToastUtils.show(dialog.inviterInput.getContext(), msg);
        return null;
    }
}
