/*
 * Hosts the phone-number login view and closes itself when the view reports completion, or when
 * the shared LoginEvents listener reports finish or logout. The listener is added in onCreate and
 * removed in onDestroy, so the singleton does not keep a reference to a destroyed activity.
 * Activity results are passed to the view, which handles the verification ticket.
 */
package com.zenvonex.dlm.business.login.ui.phone;

import android.content.Intent;
import android.os.Bundle;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import base.BaseActivity;

import login.LoginEvents;
import login.LoginListener;

public class LoginActivity extends BaseActivity {

    public LoginPhoneNumView loginView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_login);
        loginView = findViewById(R.id.subview);
        loginView.setCallBack(new LoginPhoneNumView.LoginCallBack() {
            @Override
            public void onFinish() {
                LoginActivity.this.finish();
            }
        });
        LoginEvents.Holder.INSTANCE.addListener(loginListener);
    }

    public LoginListener loginListener = new LoginListener() {
        @Override
        public void onFinish() {
            LoginActivity.this.finish();
        }

        // User changes need no action here; only finish and logout close this screen.
        @Override
        public void onUserChanged(UserObj user) {

        }

        @Override
        public void onLogout() {
            LoginActivity.this.finish();
        }
    };

    @Override
    public void onDestroy() {
        LoginEvents.Holder.INSTANCE.removeListener(loginListener);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The view acts only on request code 1001 with RESULT_OK; other results pass through
        // without effect.
        loginView.handleTicketResult(requestCode, resultCode, data);
    }

}
