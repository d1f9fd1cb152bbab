/*
 * Checks the debug screen's switches. Each is stored in DebugPrefs and read back when the screen
 * is reopened. The proxy test installs a fake system ProxySelector and queries the shared Retrofit
 * client's selector: it must give no proxy while the switch is off and the system proxy while it
 * is on. The URL test moves ApiConfig.baseUrl between the test server and
 * RetrofitManager.TEST_URL, then checks that the client reaches the restored server. The last test
 * checks the intent that the web-test row starts.
 */
package com.zenvonex.dlm.business.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.net.RetrofitManager;
import app.prefs.DebugPrefs;
import config.ApiConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {

    private DebugActivity open() {
        return Robolectric.buildActivity(DebugActivity.class).setup().get();
    }

    @Test
    public void proxySwitchPersistsAndSetsTheClientsProxy() {
        // createUnresolved builds the address without a DNS lookup, so the fake host never has to
        // exist.
        Proxy system = new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("proxy.test", 8080));
        ProxySelector saved = ProxySelector.getDefault();
        // The default selector is process-wide, so the finally block puts the old one back even
        // when an assertion fails.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(system);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        try {
            // The selector is read once and queried again after each click, so the switch must
            // change how this same selector answers.
            ProxySelector used = ((OkHttpClient) RetrofitManager.retrofit.callFactory()).proxySelector();
            assertTrue(ApiConfig.baseUrl.startsWith("http://127.0.0.1:")); // the app's start set it
            URI uri = URI.create(ApiConfig.baseUrl);
            // With the switch off, requests to the local server go direct.
            assertEquals(Proxy.NO_PROXY, used.select(uri).get(0));
            DebugActivity activity = open();
            activity.checkProxyItem.performClick();
            assertTrue(DebugPrefs.isUseProxy());
            assertEquals(system, used.select(uri).get(0));
            // A fresh screen must show the stored state, which proves the choice was saved and not
            // only held by the first screen.
            DebugActivity reopened = open();
            assertTrue(reopened.checkProxyItem.checked);
            reopened.checkProxyItem.performClick();
            assertFalse(DebugPrefs.isUseProxy());
            assertEquals(Proxy.NO_PROXY, used.select(uri).get(0));
        } finally {
            ProxySelector.setDefault(saved);
        }
    }

    @Test
    public void testUrlSwitchPersistsAndRestoresTheDefault() throws IOException {
        // The URL row must show the address of the server AppServer.start returns.
        String replacement = AppServer.start().baseUrl();
        DebugActivity activity = open();
        assertEquals(replacement, activity.showUrlItem.rightText);
        activity.checkTestUrlItem.performClick();
        assertTrue(DebugPrefs.isUseTestUrl());
        assertEquals(RetrofitManager.TEST_URL, ApiConfig.baseUrl);
        assertEquals(RetrofitManager.TEST_URL, activity.showUrlItem.rightText);
        DebugActivity reopened = open();
        assertTrue(reopened.checkTestUrlItem.checked);

        reopened.checkTestUrlItem.performClick();
        assertFalse(DebugPrefs.isUseTestUrl());
        // Turning the switch off restores the test server's URL rather than leaving TEST_URL in
        // place.
        assertEquals(replacement, ApiConfig.baseUrl);
        OkHttpClient client = (OkHttpClient) RetrofitManager.retrofit.callFactory();
        // Asking the shared client for an unknown path must return the test server's 404, which
        // shows requests really reach that server; try-with-resources closes the response.
        try (Response response = client.newCall(new Request.Builder()
                .url(RetrofitManager.retrofit.baseUrl() + "no/such/path").build()).execute()) {
            assertEquals(404, response.code());
        }
    }

    @Test
    public void webTestRowOpensTheTestPage() {
        DebugActivity activity = open();
        activity.testWebItem.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The row opens a local asset page, using fixed extra keys for the URL and the title.
        assertEquals("file:///android_asset/test_web.html", intent.getStringExtra("url_key"));
        assertEquals("webTest", intent.getStringExtra("activity_title_key"));
    }
}
