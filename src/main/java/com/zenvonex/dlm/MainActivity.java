/*
 * Opens the app's first screen. The activity inflates its layout, builds a MainViewHolder and a
 * MainTabsHelper, goes full screen, then runs the helper's one-time setup itself by inflating the
 * splash layout into the root container. If the sp_config flag first_agree is set, a
 * ShowMainTabsTask is posted on the main looper after 200 ms. Otherwise an AgreementDialog is
 * shown, with an AgreementListener holding the same helper.
 */
package com.zenvonex.dlm;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;

import com.zenvonex.dlm.base.utils.DeviceUtils;

import agreement.AgreementDialog;
import agreement.AgreementListener;
import agreement.MainTabsHelper;
import agreement.MainViewHolder;
import agreement.ShowMainTabsTask;
import agreement.SplashView;
import base.BaseActivity;
import app.prefs.ConfigPrefs;
import ui.ToastUtils;
import app.util.LogUtils;

public class MainActivity extends BaseActivity implements SplashView {


    public MainViewHolder presenter;
    public MainTabsHelper splashController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        baseSetupEnabled = false;

        setContentView(R.layout.activity_main);

        presenter = new MainViewHolder(this);



        splashController = new MainTabsHelper(this, this);
        DeviceUtils.setFullScreen(this, true);

        MainTabsHelper helper = splashController;
        // The initialized flag limits the splash setup to one run per helper, so the splash view
        // is never inflated twice into the root.
        if (!helper.initialized) {
            helper.initialized = true;
            helper.rootContainer = helper.host.findViewById(R.id.activityMainRoot);
            LayoutInflater.from(helper.host).inflate(R.layout.view_stub_splash_layout, helper.rootContainer, true);
            helper.mainView = helper.rootContainer.findViewById(R.id.splashViewRoot);
            helper.mainView.findViewById(R.id.splashDebugTxt);
            LogUtils.logInfo("activityMainRoot:" + helper.rootContainer);
            LogUtils.logInfo("splashViewRoot:" + helper.mainView);
            // The agreement dialog is shown until the user has agreed once
            if (ConfigPrefs.getPrefs().getBoolean("first_agree", false)) {
                ShowMainTabsTask task = new ShowMainTabsTask(helper);
                // The shared main-thread handler kept in ToastUtils is created here only if it
                // doesn't exist yet, then reused for the delayed task.
                if (ToastUtils.mainHandler == null) {
                    ToastUtils.mainHandler = new Handler(Looper.getMainLooper());
                }
                ToastUtils.mainHandler.postDelayed(task, 200L);
            } else {
                AgreementDialog dialog = new AgreementDialog();
                dialog.listener = new AgreementListener(helper);
                dialog.show(helper.host);
            }
        }
    }


}
