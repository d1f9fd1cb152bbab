/*
 * Message dialog preset with the withdrawal question; everything else comes from
 * MessageDialogFragment.
 */
package app.setting.dialog;

import app.dialog.MessageDialogFragment;

/** Asks "确定撤回注销申请吗？"; the listener hears the answer. */
public class CancelDropDialog extends MessageDialogFragment {
    public CancelDropDialog() {
        message = "确定撤回注销申请吗？";
    }
}
