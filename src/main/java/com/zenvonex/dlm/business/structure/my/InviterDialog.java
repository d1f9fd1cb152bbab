/*
 * Dialog where a logged-in user types an inviter code and binds it through a network call.
 * setupViews loads the user info, and UserInfoCallback stores it in userObj. If a submit tap comes
 * before userObj is set, it sets submitPending and requests the user info again, and
 * UserInfoCallback then submits. submitInviter validates the user and the input, then enqueues the
 * request, whose result goes to BindSuccessCallback or BindFailureCallback.
 */
package com.zenvonex.dlm.business.structure.my;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import login.UserSession;
import app.user.BindInviterApi;
import app.user.BindInviterCallback;
import api.BindRequest;
import user.UserInfoRequest;
import app.dialog.BaseDialogFragment;
import app.net.RetrofitManager;
import common.DimenUtils;
import ui.ToastUtils;
import app.util.StringUtils;
import app.util.ViewUtils;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import java.util.HashMap;

public class InviterDialog extends BaseDialogFragment {
    public View topCloseView, closeView, submitView;
    public EditText inviterInput;

    public BindRequest bindRequest;

    /**
     * Null until a user info response arrives, so a submit tapped before then is deferred rather
     * than sent.
     */
    public UserObj userObj;
    // Submit as soon as the user info has been loaded
    public boolean submitPending = false;

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Width is applied only when both the dialog and its window exist; the other window
        // attributes keep their values.
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = DimenUtils.getDimensionPixelSize(R.dimen.D302);
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public void setupViews() {
        // The user is fetched ahead of time so a later submit can usually go out at once; a
        // logged-out user gets no request.
        if(UserSession.Holder.INSTANCE.isLoggedIn()) {
            new UserInfoRequest().requestUserInfo(new UserInfoCallback(this));
        }
    }

    @Override
    public void setListeners() {
        ViewUtils.setThrottledClickListener(topCloseView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviterDialog.this.dismiss();
            }
        });
        ViewUtils.setThrottledClickListener(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviterDialog.this.dismiss();
            }
        });
        ViewUtils.setThrottledClickListener(submitView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A logged-out tap only shows a toast. If no user is loaded yet, the tap is
                // remembered in submitPending and a new user info request is started.
                if(UserSession.Holder.INSTANCE.isLoggedIn()) {
                    UserObj userObj = InviterDialog.this.userObj;
                    if(userObj != null) {
                        // Clearing the flag keeps UserInfoCallback from sending a second request
                        // for an earlier deferred tap.
                        submitPending = false;
                        submitInviter(InviterDialog.this, userObj);
                    }
                    else {
                        submitPending = true;

                        if(UserSession.Holder.INSTANCE.isLoggedIn()) {
                            new UserInfoRequest().requestUserInfo(new UserInfoCallback(InviterDialog.this));
                        }

                    }

                }
                else {
                    ToastUtils.show(inviterInput.getContext(), "请先登录");
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_my_inviter_layout;
    }

    @Override
    public void findViews() {
        topCloseView = rootView.findViewById(R.id.topCloseButton);
        closeView = rootView.findViewById(R.id.closeButton);
        submitView = rootView.findViewById(R.id.submitButton);
        inviterInput = rootView.findViewById(R.id.inviter);
        inviterInput.requestFocus();
        inviterInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showKeyboard(inviterInput);
            }
        }, 200);
    }

    /**
     * Static so UserInfoCallback can call it with the user it just received. Each check stops at
     * the first failure with a toast: no user or a uid different from the session's, empty input,
     * or input equal to the user's own share token.
     */
    public static void submitInviter(final InviterDialog dialog, UserObj userObj) {
        if((userObj == null) || (!StringUtils.isEqual(userObj.getUid(), UserSession.Holder.INSTANCE.getUid()))) {
            ToastUtils.show(dialog.inviterInput.getContext(), "请重新登录");
            return;
        }
        String inviter = dialog.inviterInput.getText().toString();
        if(StringUtils.isEmpty(inviter)) {
            ToastUtils.show(dialog.inviterInput.getContext(), StringUtils.getString(R.string.input_inviter_hint));
            return;
        }

        // Entering one's own share token is rejected before any request is made.
        if(StringUtils.isEqual(inviter, userObj.getShareToken())) {
            ToastUtils.show(dialog.inviterInput.getContext(), "不能输入自己的邀请码");
            return;
        }
        if(dialog.bindRequest == null) {
            dialog.bindRequest = new BindRequest();
        }
        BindSuccessCallback onSuccess = new BindSuccessCallback(dialog, userObj);
        BindFailureCallback onFailure = new BindFailureCallback(dialog);
        // A new service instance is created on each submit, and the request body carries only the
        // iv_token field.
        BindInviterApi bindInviterApi = RetrofitManager.retrofit.create(BindInviterApi.class);
        HashMap<String, String> params = new HashMap<>();
        if(inviter != null) {
            params.put("iv_token", inviter);
        }
        // Retrofit's enqueue runs asynchronously. BindInviterCallback takes the failure handler
        // first and the success handler second.
        bindInviterApi.bindInviter(params).enqueue(new BindInviterCallback(onFailure, onSuccess));
    }
}
