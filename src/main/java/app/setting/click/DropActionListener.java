/*
 * Handles the drop-account button by choosing one of four outcomes from the screen's state:
 * whether a drop is already requested, whether its countdown has ended, and whether the agreement
 * box is ticked.
 */
package app.setting.click;

import android.view.Gravity;
import android.view.View;

import com.zenvonex.dlm.business.setting.DropUserActivity;

import app.dialog.BaseDialogFragment;
import app.setting.dialog.CancelDropDialog;
import app.setting.dialog.ConfirmDropDialog;
import ui.ToastUtils;

/**
 * 注销用户与取消注销用户界面操作事件
 *
 */
public class DropActionListener implements View.OnClickListener {

    public final DropUserActivity activity;

    public DropActionListener(DropUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With a request pending, withdrawal is offered only until the countdown ends; after that
        // just a toast appears.
        if (activity.dropRequested) {
            if (activity.countdownText.timeEnd) {
                ToastUtils.showToast(activity, "已过等候期，无法撤回申请", Gravity.CENTER, 0);
            } else {
                BaseDialogFragment dialog = new CancelDropDialog();
                dialog.listener = new DropCancelCallback(activity);
                dialog.show(activity);
            }
        } else {
            // Without a pending request the agreement must be ticked first, and the dialog's
            // listener makes the network call.
            if (!activity.agreed) {
                ToastUtils.showToast(activity, "请先勾选同意后再操作", Gravity.CENTER, 0);
            } else {
                BaseDialogFragment dialog = new ConfirmDropDialog();
                dialog.listener = new DropConfirmCallback(activity);
                dialog.show(activity);
            }
        }
    }
}
