/*
 * Click handler on the account and security page that starts DropUserActivity through an explicit
 * intent with no extras, so that screen gets no user object from here.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.AccountAndSecurity;
import com.zenvonex.dlm.business.setting.DropUserActivity;

/**
 * 打开注销用户界面点击监听
 *
 */
public class OpenDropUserListener implements View.OnClickListener {
    public final AccountAndSecurity activity;

    public OpenDropUserListener(AccountAndSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, DropUserActivity.class);
        activity.startActivity(intent);
    }

}
