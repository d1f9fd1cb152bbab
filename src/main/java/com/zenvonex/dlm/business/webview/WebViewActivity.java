/*
 * Opens a web page inside the app under its own title bar. onCreate reads the title and sets up
 * the WebView with JavaScript, a wide viewport, a custom client and a JavaScript object named
 * TitleBridge. It then loads the url, as a POST when form data is given. TitleHandler gives that
 * bridge a reference to the activity.
 */
package com.zenvonex.dlm.business.webview;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.utils.DeviceUtils;

import java.nio.charset.StandardCharsets;

import app.util.ViewUtils;
import app.webview.BackButtonListener;
import app.webview.TitleBridge;
import app.webview.TitleOwner;
import app.webview.UrlOverrideClient;
import base.BaseActivity;

/**
 * Shows a web page: extras url_key, optional activity_title_key (text or string resource id) and
 * postData (a form body).
 */
public class WebViewActivity extends BaseActivity {

    public WebView webView;
    public TextView titleView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate; BaseActivity applies it later, in onPostCreate.
        statusBarState = DeviceUtils.StatusBarState.Light;
        setContentView(R.layout.activity_webview);
        View titleBar = findViewById(R.id.titleBar);
        ImageView backButton = titleBar.findViewById(R.id.backButton);
        titleView = titleBar.findViewById(R.id.titleBarTitle);
        webView = findViewById(R.id.webView);
        // The title bar is padded by the status bar height so its content sits below the status
        // bar.
        ViewUtils.setPaddingTop(titleBar, DeviceUtils.getStatusBarHeight(this));
        ViewUtils.setThrottledClickListener(backButton, new BackButtonListener(this));

        // The title comes as text or as a string resource id.
        Object title = getIntent().getExtras() == null ? null : getIntent().getExtras().get("activity_title_key");
        if (title instanceof Integer) {
            // An Integer is taken as a string resource id, which setText(int) looks up; any other
            // value is shown through its toString.
            titleView.setText((Integer) title);
        } else if (title != null) {
            titleView.setText(title.toString());
        }
        WebSettings webSettings = webView.getSettings();
        // Together these lay the page out at its own viewport width and then zoom out so it fits
        // the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new UrlOverrideClient());
        // Page scripts reach the bridge under the name TitleBridge.
        webView.addJavascriptInterface(new TitleBridge(webView, new TitleHandler(this)), "TitleBridge");

        String url = getIntent().getStringExtra("url_key");
        String postData = getIntent().getStringExtra("postData");
        if (postData != null) {
            // The body is sent as UTF-8 bytes; without postData, the url is loaded with a plain
            // GET.
            webView.postUrl(url, postData.getBytes(StandardCharsets.UTF_8));
        } else {
            webView.loadUrl(url);
        }
    }

    public static class TitleHandler implements TitleOwner {
        /**
         * The activity the bridge acts on.
         */
        public WebViewActivity activity;

        public TitleHandler(WebViewActivity activity) {
            this.activity = activity;
        }
    }
}
