/*
 * Opens WebViewActivity on a fixed support page and forwards the activity's shareParams as post
 * data when it has any.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import app.util.StringUtils;
import com.zenvonex.dlm.business.setting.SettingActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

public class OpenSupportListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenSupportListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        // When shareParams is empty, no "postData" extra is added at all, so the web view gets
        // only "url_key"; no title extra is sent here.
        if (!StringUtils.isEmpty(activity.shareParams)) {
            intent.putExtra("postData", activity.shareParams);
        }
        intent.putExtra("url_key", "https://support.qq.com/product/PRODUCT_ID");
        activity.startActivity(intent);
    }
}
