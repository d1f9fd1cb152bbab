/*
 * Shows a bundled local HTML page in a transparent WebView with JavaScript on and caching off, and
 * exposes a jsBridge object that the page's scripts can call. Data the page passes to getData is
 * printed and then handed to a TicketResultCallback built with this activity. Page navigation goes
 * through a TicketWebViewClient, which also receives this activity.
 */
package com.zenvonex.dlm.business.login.ui.phone;

import android.graphics.Color;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zenvonex.dlm.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import base.BaseActivity;

import login.TicketResultCallback;
import login.TicketWebViewClient;

public class VerificationCodeActivity extends BaseActivity {
    public WebSettings webSettings;
    public WebView webView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_code);
        webView = this.findViewById(R.id.webview);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The transparent colour plus zero alpha lets the activity behind show through around the
        // page content.
        webView.getBackground().setAlpha(0);
        webSettings = webView.getSettings();
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes each load fetch the page's resources again instead of reusing cached
        // copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.setWebViewClient(new TicketWebViewClient(this));
        webSettings.setJavaScriptEnabled(true);
        // The bridge is added before loadUrl so that jsBridge already exists when the page's
        // scripts first run.
        webView.addJavascriptInterface(new JsBridge(new TicketResultCallback(this)), "jsBridge");
        webView.loadUrl("file:///android_asset/verification_code.html");
    }

    public class JsBridge {
        public Function1<String, Unit> callback;//回调
        public JsBridge(Function1<String, Unit> callback) {
            this.callback = callback;
        }

        @JavascriptInterface
        public void getData(String data) {
            System.out.println(data);
            if (callback != null) {
                callback.invoke(data);
            }
        }
    }
}
