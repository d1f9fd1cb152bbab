/*
 * Main settings screen whose content follows the login state. When logged in, updateLoginState
 * sets the logout label and fetches the user, whose result goes through updateUserInfo; when
 * logged out, it clears the user, the share params and the row text. updateUserInfo fills the
 * nickname and inviter rows, builds shareParams, and shows the account row only when the user's
 * uid matches the session uid. A listener on the shared LoginEvents instance reruns these on
 * login, logout and user change, from onCreate until onDestroy.
 */
package com.zenvonex.dlm.business.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import base.BaseActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import login.LoginEvents;
import login.UserSession;
import login.LoginListener;
import app.setting.click.FinishActivityListener;
import app.setting.click.LogoutClickListener;
import app.setting.click.OpenAboutListener;
import app.setting.click.OpenAccountSecurityListener;
import app.setting.click.OpenDebugListener;
import app.setting.click.OpenPersonalInfoListener;
import app.setting.click.OpenPrivacyListener;
import app.setting.click.OpenSupportListener;
import app.setting.click.SharingInfoListener;
import user.UserInfoRequest;
import app.util.StringUtils;
import app.util.ViewUtils;
import common.DimenUtils;

public class SettingActivity extends BaseActivity {

    public View titleBar;
    public ImageView backButton;

    public View testWebView;
    public TextView loginOutText;

    public SettingItemView nickItem;
    public SettingItemView inviterNameItem;

    public SettingItemView accountAndSecurityItem;
    public SettingItemView supportItem;

    public SettingItemView aboutItem;
    public SettingItemView privacySettingsItem;
    public SettingItemView personalInfoSharingItem;
    public SettingItemView personalInfoCollectionItem;

    public UserObj user;

    /**
     * Mirrors the UserSession login flag as of the last updateLoginState call.
     */
    public boolean loggedIn = false;

    /**
     * Query string built by updateUserInfo from the session user's name, avatar and uid; it is
     * empty whenever there is no matching user.
     */
    public String shareParams;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        statusBarState = DeviceUtils.StatusBarState.Light;

        setContentView(R.layout.activity_setting);
        titleBar = findViewById(R.id.titleBar);
        backButton = titleBar.findViewById(R.id.backButton);

        testWebView = findViewById(R.id.testWeb);
        loginOutText = findViewById(R.id.loginOut);

        nickItem = findViewById(R.id.settingItemNick);
        inviterNameItem = findViewById(R.id.settingItemInviterName);

        accountAndSecurityItem = findViewById(R.id.accountAndSecurity);
        supportItem = findViewById(R.id.settingItemSupport);

        aboutItem = findViewById(R.id.settingItemAbout);
        privacySettingsItem = findViewById(R.id.privacySettings);
        personalInfoSharingItem = findViewById(R.id.personalInformationSharing);
        personalInfoCollectionItem = findViewById(R.id.personalInformationCollection);

        ViewUtils.setThrottledClickListener(backButton, new FinishActivityListener(this));
        ViewUtils.setThrottledClickListener(testWebView, new OpenDebugListener(this));
        ViewUtils.setThrottledClickListener(loginOutText, new LogoutClickListener(this));

        ViewUtils.setThrottledClickListener(aboutItem, new OpenAboutListener(this));
        ViewUtils.setThrottledClickListener(supportItem, new OpenSupportListener(this));
        ViewUtils.setThrottledClickListener(accountAndSecurityItem, new OpenAccountSecurityListener(this));

        ViewUtils.setThrottledClickListener(privacySettingsItem, new OpenPrivacyListener(this));
        ViewUtils.setThrottledClickListener(personalInfoSharingItem, new SharingInfoListener(this));
        ViewUtils.setThrottledClickListener(personalInfoCollectionItem, new OpenPersonalInfoListener(this));

        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));

        if (testWebView != null) {
            // Hidden right after its listener is set; nothing in this class shows it again.
            testWebView.setVisibility(View.GONE);
        }

        // Passes false so only the plain fetch runs on first display; the login callback passes
        // true to add the second fetch.
        updateLoginState(false);

        LoginEvents.Holder.INSTANCE.addListener(loginListener);
    }

    public LoginListener loginListener = new LoginListener() {

        @Override
        public void onLoggedOut() {
            updateLoginState(false);
        }

        @Override
        public void onLoggedIn() {
            updateLoginState(true);
        }

        @Override
        public void onUserChanged(UserObj user) {
            updateUserInfo(SettingActivity.this, user);
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the add in onCreate so the shared instance stops calling into a destroyed
        // activity.
        LoginEvents.Holder.INSTANCE.removeListener(loginListener);
        super.onDestroy();
    }

    /**
     * Static and given the activity explicitly, so both fetch callbacks and the listener share one
     * path. Each step compares the user's uid with the current session uid. A null user, or a user
     * from another account, blanks both rows, empties shareParams and hides the account row, so
     * this method never shows another account's data.
     */
    public static void updateUserInfo(SettingActivity activity, UserObj user) {
        activity.user = user;

        if (activity.nickItem != null && user != null && StringUtils.isEqual(user.getUid(), UserSession.Holder.INSTANCE.getUid())) {
            activity.nickItem.setRightDesc(user.getName());
        } else {
            if (activity.nickItem != null) {
                activity.nickItem.setRightDesc("");
            }
        }

        if (activity.inviterNameItem != null && user != null && StringUtils.isEqual(user.getUid(), UserSession.Holder.INSTANCE.getUid())) {
            activity.inviterNameItem.setRightDesc(user.getInviterName());
        } else {
            if (activity.inviterNameItem != null) {
                activity.inviterNameItem.setRightDesc("");
            }
        }

        String shareString = "";
        if (user != null && StringUtils.isEqual(user.getUid(), UserSession.Holder.INSTANCE.getUid())) {
            String name = DimenUtils.urlEncode(user.getName());
            String avatar = DimenUtils.urlEncode(user.getHeadIcon());
            String openId = DimenUtils.urlEncode(user.getUid());
            // Each value is passed through DimenUtils.urlEncode before joining, giving
            // nickname=<name>&avatar=<icon>&openid=<uid>.
            shareString = "nickname=" + name + "&avatar=" + avatar + "&openid=" + openId;
        }
        activity.shareParams = shareString;

        int visible = View.GONE;
        if (user != null && StringUtils.isEqual(user.getUid(), UserSession.Holder.INSTANCE.getUid())) {
            visible = View.VISIBLE;
        }
        if (activity.accountAndSecurityItem != null) {
            activity.accountAndSecurityItem.setVisibility(visible);
        }

    }

    /**
     * updateUser only adds a second fetch; the label and the first fetch depend on the session
     * alone. Every fetch result comes back through updateUserInfo, which checks the uid again.
     */
    public final void updateLoginState(boolean updateUser) {

        String outString = "";
        boolean isLogin = UserSession.Holder.INSTANCE.isLoggedIn();
        if (isLogin) {
            loggedIn = true;

            outString = "退出登录";

            UserInfoRequest userInfoRequest = new UserInfoRequest();
            // The result arrives later through the callback, and the rows keep their old text
            // until it does.
            userInfoRequest.fetchUser(new Function1() {
                @Override
                public Object invoke(Object o) {
                    UserObj user = (UserObj) o;
                    updateUserInfo(SettingActivity.this, user);
                    return null;
                }
            });

            if (updateUser) {
                // The failure callback of this second fetch does nothing, so a failed refresh
                // leaves the rows as the first fetch or an earlier state left them.
                userInfoRequest.fetchUserWithFailure(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        UserObj user = (UserObj) o;
                        updateUserInfo(SettingActivity.this, user);
                        return null;
                    }
                }, new Function0() {
                    @Override
                    public Object invoke() {
                        return null;
                    }
                });
            }

        } else {
            // Logged out: clears the user, its share params and text, and hides the account entry.
            loggedIn = false;
            user = null;
            shareParams = "";

            nickItem.setRightDesc("");
            inviterNameItem.setRightDesc("");
            if (accountAndSecurityItem != null) {
                accountAndSecurityItem.setVisibility(View.GONE);
            }

            // The same text view serves as both the logout and the quick-login entry;
            // LogoutClickListener receives the click in either state.
            outString = "快速登录";
        }

        if (loginOutText != null) {
            loginOutText.setText(outString);
        }

    }

}
