/*
 * Click handler for the bind-phone item that opens BindPhoneActivity with the current user only
 * when the account screen reports no bound phone.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.AccountAndSecurity;
import com.zenvonex.dlm.business.structure.my.BindPhoneActivity;

/**
 * 绑定手机界面点击监听
 *
 */
public class BindPhoneListener implements View.OnClickListener {
    public final AccountAndSecurity activity;

    public BindPhoneListener(AccountAndSecurity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clicks do nothing once a phone is bound.
        if (activity.phoneUnbound) {
            Intent intent = new Intent();
            intent.setClass(activity.bindPhoneItem.getContext(), BindPhoneActivity.class);
            // The receiving screen must read the user back under this same key string.
            intent.putExtra("user_obj_key", activity.user);
            activity.bindPhoneItem.getContext().startActivity(intent);
        }
    }
}
