/*
 * Opens the user service agreement page in WebViewActivity, taking the title from a string
 * resource and passing the page address under url_key.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.setting.PrivacySettings;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import app.util.StringUtils;

/**
 * 注册协议列表项点击监听
 *
 */
public class OpenUserAgreementListener implements View.OnClickListener {
    public final PrivacySettings activity;

    public OpenUserAgreementListener(PrivacySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The intent's context comes from the agreement item's view, while the activity is the one
        // that starts the intent.
        intent.setClass(activity.registrationAgreementItem.getContext(), WebViewActivity.class);
        intent.putExtra("activity_title_key", StringUtils.getString(R.string.user_service_agreement));
        intent.putExtra("url_key", "https://static.store.example/doc/protocol.html");
        activity.startActivity(intent);
    }
}
