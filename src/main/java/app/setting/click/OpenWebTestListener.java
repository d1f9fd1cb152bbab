/*
 * Debug-screen click handler that opens a web-content test page in WebViewActivity.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.setting.DebugActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

/**
 * 打开web内容测试界面点击监听
 *
 */
public class OpenWebTestListener implements View.OnClickListener {
    public final DebugActivity activity;

    public OpenWebTestListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, WebViewActivity.class);
        intent.putExtra("activity_title_key", "webTest");
        // The page is bundled in the app's assets rather than fetched remotely, and the title is a
        // fixed literal instead of a string resource.
        intent.putExtra("url_key", "file:///android_asset/test_web.html");
        activity.startActivity(intent);
    }
}
