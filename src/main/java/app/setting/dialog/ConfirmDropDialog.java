/*
 * Message dialog preset with the cancellation question; everything else comes from
 * MessageDialogFragment.
 */
package app.setting.dialog;

import app.dialog.MessageDialogFragment;

/** Asks "确定申请注销账户吗？"; the listener hears the answer. */
public class ConfirmDropDialog extends MessageDialogFragment {
    public ConfirmDropDialog() {
        message = "确定申请注销账户吗？";
    }
}
