/*
 * Shows the account and security screen for one user passed in the launching intent, with entries
 * to bind a phone and to drop the account. refreshPhoneBinding renders the phone row from the held
 * user. A listener registered on the shared LoginEvents instance reruns it whenever a user with
 * the same uid is reported as changed, and onDestroy unregisters that listener.
 */
package com.zenvonex.dlm.business.setting;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import base.BaseActivity;
import login.LoginEvents;
import login.LoginListener;
import app.setting.click.BindPhoneListener;
import app.setting.click.OpenDropUserListener;
import app.setting.click.SecurityFinishListener;
import app.util.StringUtils;
import app.util.ViewUtils;

public class AccountAndSecurity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;
    public TextView titleText;
    public SettingItemView bindPhoneItem;
    public SettingItemView dropUserItem;

    public UserObj user;

    /**
     * Mirrors the outcome of the last refreshPhoneBinding call: true when no phone number was
     * shown.
     */
    public boolean phoneUnbound = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        Intent intent = getIntent();
        if (intent != null) {
            // Any failure reading the extra is swallowed and leaves user null, which the phone row
            // then shows as unbound.
            try {
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    user = (UserObj) bundle.getSerializable("user_obj_key");
                }
            } catch (Throwable t) {
                Log.getStackTraceString(t);
            }
        }

        setContentView(R.layout.activity_account_and_security);

        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);
        titleText = titleBar.findViewById(R.id.titleBarTitle);

        bindPhoneItem = findViewById(R.id.bindPhoneNum);
        dropUserItem = findViewById(R.id.dropUser);

        if (titleText != null) {
            titleText.setText("帐号与安全");
        }


        ViewUtils.setThrottledClickListener(backButton, new SecurityFinishListener(this));

        ViewUtils.setThrottledClickListener(dropUserItem, new OpenDropUserListener(this));

        ViewUtils.setThrottledClickListener(bindPhoneItem, new BindPhoneListener(this));

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        refreshPhoneBinding();

        // Registered only after the views are bound, because a callback reruns
        // refreshPhoneBinding, which writes to bindPhoneItem.
        LoginEvents.Holder.INSTANCE.addListener(userListener);
    }

    public LoginListener userListener = new LoginListener() {

        @Override
        public void onUserChanged(UserObj user) {
            // Updates are taken only for the uid this screen was opened with; if it was opened
            // with no user, every update is ignored.
            if (user != null && AccountAndSecurity.this.user != null) {
                if (StringUtils.isEqual(user.getUid(), AccountAndSecurity.this.user.getUid())) {
                    AccountAndSecurity.this.user = user;
                    refreshPhoneBinding();
                }
            }
        }

        @Override
        public void onLoggedOut() {
        }

        @Override
        public void onLoggedIn() {
        }

    };

    @Override
    public void onDestroy() {
        // Pairs with the add in onCreate so the shared LoginEvents instance stops calling into
        // this activity once it is destroyed.
        LoginEvents.Holder.INSTANCE.removeListener(userListener);
        super.onDestroy();
    }

    public final void refreshPhoneBinding() {

        boolean unbind = true;
        if (user != null) {
            String phoneNum = user.getPhone();
            if (!StringUtils.isEmpty(phoneNum)) {
                StringBuffer sb = new StringBuffer(user.getPhone());
                // Masks the four characters after the first three, so 12345678901 becomes
                // 123****8901; numbers of seven characters or fewer are shown unchanged.
                if (sb.length() > 7) {
                    sb.replace(3, 7, "****");
                }
                bindPhoneItem.setLeftBottomText(sb.toString());
                ViewUtils.setVisible(bindPhoneItem.rightImage, false);
                bindPhoneItem.setRightDesc("");
                unbind = false;
            }
        }

        // Reached when there is no user or an empty phone number: shows the not-bound text, the
        // arrow image and the prompt to bind.
        if (unbind) {
            bindPhoneItem.setLeftBottomText("未绑定手机号");
            ViewUtils.setVisible(bindPhoneItem.rightImage, true);
            bindPhoneItem.setRightDesc("去绑定");
        }
        phoneUnbound = unbind;
    }


}
