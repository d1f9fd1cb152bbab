/*
 * Lets the WebView load web URLs itself and hands any other scheme to the system as a view intent.
 */
package app.webview;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.LogUtils;

import java.util.Locale;

public class UrlOverrideClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        super.shouldOverrideUrlLoading(view, url);
        LogUtils.logInfo("load url:" + url);
        // Any URL that starts with "http" in any letter case, https included, returns false so the
        // WebView loads it.
        if (url.toLowerCase(Locale.US).startsWith("http")) {
            return false;
        }
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK allows the start from the view's context, which need not be an activity. If
            // starting fails, the exception is swallowed and the URL still counts as handled.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception unused) {
        }
        return true;
    }
}
