/*
 * Shows the outcome as a toast. On failure it uses the server's message when that is non-empty and
 * a fixed text otherwise.
 */
package app.setting.api;

import ui.ToastUtils;

/** Tells the user how the cancellation request went. */
public class DropUserObserver {

    public void onSuccess() {
        ToastUtils.post(() -> ToastUtils.show("注销申请已提交"));
    }

    public void onFailure(String msg) {
        ToastUtils.post(() -> ToastUtils.show(msg == null || msg.isEmpty() ? "申请注销失败，请稍后再试" : msg));
    }
}
