/*
 * Dialog listener for requesting an account drop: confirming sends the drop request with an empty
 * parameter map, passes the result and the current user to DropUserCallback, and closes the
 * screen, while dismissing does nothing.
 */
package app.setting.click;

import com.zenvonex.dlm.business.setting.DropUserActivity;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import java.util.HashMap;

import app.dialog.BaseDialogFragment;
import app.net.RetrofitManager;
import app.setting.api.DropUserApi;
import app.setting.api.DropUserCallback;
import app.setting.api.DropUserObserver;

/**
 * 申请注销确认回调
 *
 */
public class DropConfirmCallback implements BaseDialogFragment.DialogListener {

    public final DropUserActivity activity;

    public DropConfirmCallback(DropUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {

        // 网络接口
        DropUserObserver dropUserObserver = new DropUserObserver();
        UserObj user = activity.user;
        DropUserApi api = RetrofitManager.retrofit.create(DropUserApi.class);
        // subscribe starts the request, and the screen closes right after without waiting for a
        // reply.
        api.dropUser(new HashMap<>()).subscribe(new DropUserCallback(dropUserObserver, user));

        // 关闭当前界面
        activity.finish();
    }
}
