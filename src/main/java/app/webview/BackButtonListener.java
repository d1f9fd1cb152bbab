/*
 * Back-button handler for WebViewActivity: it steps back through the web view's history while
 * there is any, and finishes the activity when there is no web view or no earlier page.
 */
package app.webview;

import android.view.View;
import android.webkit.WebView;

import com.zenvonex.dlm.business.webview.WebViewActivity;

public class BackButtonListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public BackButtonListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WebView webView = this.activity.webView;
        if (webView != null && webView.canGoBack()) {
            this.activity.webView.goBack();
        } else {
            this.activity.finish();
        }
    }
}
