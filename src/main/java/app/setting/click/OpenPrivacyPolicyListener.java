/*
 * Opens the privacy policy page in WebViewActivity, taking the title from a string resource and
 * passing the page address under url_key.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.setting.PrivacySettings;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import app.util.StringUtils;

/**
 * 隐私政策列表项点击监听
 *
 */
public class OpenPrivacyPolicyListener implements View.OnClickListener {
    public final PrivacySettings activity;

    public OpenPrivacyPolicyListener(PrivacySettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The intent's context comes from the list item's view, but the start call goes through
        // the activity itself.
        intent.setClass(activity.privacyPolicyItem.getContext(), WebViewActivity.class);
        intent.putExtra("activity_title_key", StringUtils.getString(R.string.privacy_policy));
        intent.putExtra("url_key", "https://static.store.example/doc/privacy.html");
        activity.startActivity(intent);
    }
}
