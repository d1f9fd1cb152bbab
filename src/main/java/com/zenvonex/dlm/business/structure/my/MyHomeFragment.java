/*
 * Builds the profile screen: a header with avatar and name, a settings button and a four-column
 * grid of fixed function entries. The header follows UserSession. When signed out, showUser()
 * shows a login prompt. When signed in, it fetches the user and fills in the name and avatar
 * through showUser(UserObj). The fragment registers as a LoginListener in initViews and
 * unregisters in onDestroy, so sign-in, sign-out and user changes all redraw the header.
 */
package com.zenvonex.dlm.business.structure.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;
import com.zenvonex.dlm.business.setting.SettingActivity;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import java.util.ArrayList;
import java.util.List;

import app.navigation.AppBaseFragment;
import app.util.ViewUtils;
import login.LoginEvents;
import login.LoginListener;
import login.UserSession;
import reddot.RedDotManager;
import ui.ToastUtils;
import user.UserInfoRequest;

/**
 * The "my" tab: the signed-in user (or a login entry), a settings entry and the function grid.
 */
public class MyHomeFragment extends AppBaseFragment implements LoginListener {
    public View statusBarSpace;
    public ImageView avatarView;
    public TextView nameView;
    public View settingButton;
    public RecyclerView functionList;
    public CommonFunctionsAdapter functionsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        shouldApplyStatusBar = true;
        statusBarState = DeviceUtils.StatusBarState.Light;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_home_layout;
    }

    @Override
    public void parseArguments(Bundle bundle) {
    }

    @Override
    public void initViews(View view) {
        statusBarSpace = view.findViewById(R.id.headerStatusBarSpace);
        avatarView = view.findViewById(R.id.avatar);
        nameView = view.findViewById(R.id.userName);
        settingButton = view.findViewById(R.id.settingButton);
        functionList = view.findViewById(R.id.functionList);
        // The spacer takes the status bar's height so the header content starts below it.
        ViewUtils.setLayoutHeight(statusBarSpace, DeviceUtils.getStatusBarHeight(view.getContext()));
        ViewUtils.setThrottledClickListener(settingButton,
                v -> v.getContext().startActivity(new Intent(v.getContext(), SettingActivity.class)));
        ViewUtils.setThrottledClickListener(nameView, v -> {
            // A tap on the name only starts login while signed out; when signed in, the tap does
            // nothing.
            if (!UserSession.Holder.INSTANCE.isLoggedIn()) {
                LoginEvents.Holder.INSTANCE.startLogin(v.getContext());
            }
        });
        functionList.setLayoutManager(new GridLayoutManager(view.getContext(), 4));
        functionsAdapter = new CommonFunctionsAdapter();
        functionList.setAdapter(functionsAdapter);
        List<CommonFunctionsObj> functions = new ArrayList<>();
        // Two entries use fixed titles and two use string resources; the ids drive the holder's
        // behavior, and only "message" gets the red dot.
        functions.add(new CommonFunctionsObj("invite_friends", "邀请好友"));
        functions.add(new CommonFunctionsObj("add_invitation_code", "填写邀请码"));
        functions.add(new CommonFunctionsObj("message", getString(R.string.message)));
        functions.add(new CommonFunctionsObj("focus_on", getString(R.string.focus_on)));
        functionsAdapter.setData(functions).rebuildItems();
        // Removed in onDestroy, so the shared LoginEvents instance stops holding this fragment
        // once it is gone.
        LoginEvents.Holder.INSTANCE.addListener(this);
    }

    @Override
    public void loadData() {
        // The header is filled on each data load, not once in initViews.
        showUser();
    }

    @Override
    public void refreshViews() {
    }

    @Override
    public void onDestroy() {
        LoginEvents.Holder.INSTANCE.removeListener(this);
        super.onDestroy();
    }

    /**
     * Logged out: the login entry. Logged in: the user's name and avatar from user/info.
     */
    public void showUser() {
        // When signed out, no request is made and the default avatar is shown.
        if (!UserSession.Holder.INSTANCE.isLoggedIn()) {
            nameView.setText("登录/注册");
            avatarView.setImageResource(R.drawable.icon_avatar_default);
            return;
        }
        // The answer comes later; showUser(UserObj) checks the views and the session again when it
        // does.
        new UserInfoRequest().fetchUser(user -> {
            showUser(user);
            return null;
        });
        // New counts are requested only while signed in.
        RedDotManager.getInstance().requestCounts();
    }

    public void showUser(UserObj user) {
        // Returns when the views are not built yet or the user signed out before the answer came,
        // so an answer that arrives after sign-out is dropped.
        if (nameView == null || !UserSession.Holder.INSTANCE.isLoggedIn()) {
            return;
        }
        nameView.setText(user.getName());
        ToastUtils.loadImage(avatarView, user.getHeadIcon(), avatarView);
    }

    @Override
    public void onLogin() {
        // Both login events reuse showUser(), which picks its branch from the session.
        showUser();
    }

    @Override
    public void onLogout() {
        showUser();
    }

    @Override
    public void onUserChanged(UserObj user) {
        // The new user is drawn directly, without another request.
        showUser(user);
    }
}
