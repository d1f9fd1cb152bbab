/*
 * Lets page JavaScript set the title text shown by WebViewActivity.
 */
package app.webview;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import com.zenvonex.dlm.business.webview.WebViewActivity;

public class TitleBridge {
    public TitleOwner owner;

    public TitleBridge(WebView webView, TitleOwner owner) {
        this.owner = owner;
    }

    @JavascriptInterface
    public void setTitle(String title) {
        // owner must be a WebViewActivity.TitleHandler or the cast fails; JavaScript interface
        // calls arrive off the UI thread, so the text is set through post.
        TextView view = ((WebViewActivity.TitleHandler) this.owner).activity.titleView;
        if (view != null) view.post(() -> view.setText(title));
    }
}
