/*
 * Checks that the web view screen shows the title from the intent and loads the given URL, that a
 * title sent through the page's `TitleBridge` replaces it, and that the back button finishes the
 * screen.
 */
package com.zenvonex.dlm.business.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenvonex.dlm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.webview.TitleBridge;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    @Test
    public void showsTitleTakesPageTitleAndBackFinishes() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("activity_title_key", "webTest");
        intent.putExtra("url_key", "file:///android_asset/test_web.html");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("webTest", activity.titleView.getText().toString());
        assertEquals("file:///android_asset/test_web.html", shadowOf(activity.webView).getLastLoadedUrl());

        TitleBridge bridge = (TitleBridge) shadowOf(activity.webView).getJavascriptInterface("TitleBridge");
        // The bridge is called from a thread other than main, as page script calls would be; after
        // `join`, draining the main looper runs the title update it posted.
        Thread page = new Thread(() -> bridge.setTitle("From page"));
        page.start();
        page.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("From page", activity.titleView.getText().toString());

        activity.findViewById(R.id.backButton).performClick();
        assertTrue(activity.isFinishing());
    }
}
