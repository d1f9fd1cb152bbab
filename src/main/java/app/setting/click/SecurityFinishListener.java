/*
 * Click handler that closes the account and security screen by finishing its activity, whichever
 * view was clicked.
 */
package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.AccountAndSecurity;

/**
 * 账号与安全 结束界面点击监听器
 *
 */
public class SecurityFinishListener implements View.OnClickListener {
    public final AccountAndSecurity activity;

    public SecurityFinishListener(AccountAndSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
