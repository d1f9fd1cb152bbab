/*
 * Keeps each requested URL inside the same WebView by loading it there and reporting the
 * navigation as handled.
 */
package login;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenvonex.dlm.business.login.ui.phone.VerificationCodeActivity;

public class TicketWebViewClient extends WebViewClient {
    public TicketWebViewClient(VerificationCodeActivity verificationCodeActivity) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
