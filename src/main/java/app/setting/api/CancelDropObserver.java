/*
 * Overrides both of DropUserObserver's toasts with withdrawal wording, and keeps the server's
 * message on failure when it is non-empty.
 */
package app.setting.api;

import ui.ToastUtils;

/** Tells the user how the withdrawal went. */
public class CancelDropObserver extends DropUserObserver {

    @Override
    public void onSuccess() {
        ToastUtils.post(() -> ToastUtils.show("已撤回注销申请"));
    }

    @Override
    public void onFailure(String msg) {
        ToastUtils.post(() -> ToastUtils.show(msg == null || msg.isEmpty() ? "撤回申请失败，请稍后再试" : msg));
    }
}
