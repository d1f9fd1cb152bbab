/*
 * Dialog listener for withdrawing an account drop: confirming sends the cancel request with an
 * empty parameter map, passes the result and the current user to CancelDropCallback, and closes
 * the screen, while dismissing does nothing.
 */
package app.setting.click;

import com.zenvonex.dlm.business.setting.DropUserActivity;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import java.util.HashMap;

import app.dialog.BaseDialogFragment;
import app.net.RetrofitManager;
import app.setting.api.CancelDropApi;
import app.setting.api.CancelDropCallback;
import app.setting.api.CancelDropObserver;

/**
 * 取消注销确认回调
 *
 */
public class DropCancelCallback implements BaseDialogFragment.DialogListener {
    public final DropUserActivity activity;

    public DropCancelCallback(DropUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

        // 网络接口
        CancelDropObserver cancelDropObserver = new CancelDropObserver();
        UserObj user = activity.user;
        CancelDropApi api = RetrofitManager.retrofit.create(CancelDropApi.class);
        // subscribe starts the request, and finish runs straight after it without waiting for the
        // response.
        api.cancelDrop(new HashMap<>()).subscribe(new CancelDropCallback(cancelDropObserver, user));

        // 关闭当前界面
        activity.finish();
    }
}
