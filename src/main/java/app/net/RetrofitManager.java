/*
 * Builds the single Retrofit once, at class load, and lets the base URL change afterwards without
 * rebuilding it. build first applies the Debug test-URL switch to ApiConfig.baseUrl and records
 * the result as builtBase. It then installs an interceptor that moves every request from builtBase
 * onto the base URL current at send time, and adds the uid and utk headers when the user is signed
 * in. useTestUrl flips ApiConfig.baseUrl and remembers the previous value for switching back.
 */
package app.net;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

import app.prefs.DebugPrefs;

import config.ApiConfig;
import login.UserSession;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import ui.ToastUtils;

/**
 * The app's one Retrofit: Gson converter, RxJava 2 call adapter, base URL
 * {@link ApiConfig#baseUrl}. Each request is sent to the base URL current at that moment.
 */
public class RetrofitManager {

    public static final String TEST_URL = "https://www.store.example";

    /** The base URL in use before the test URL was switched on. */
    public static String defaultBaseUrl;

    public static final RetrofitManager instance = new RetrofitManager();

    /**
     * instance is declared above, so it already exists when this initializer calls build.
     */
    public static Retrofit retrofit = instance.build();

    /** The base URL that the Retrofit was built with. */
    private HttpUrl builtBase;

    private Retrofit build() {
        useTestUrl(DebugPrefs.isUseTestUrl());
        // Retrofit rejects a base URL whose path does not end in a slash, hence withSlash.
        builtBase = HttpUrl.get(withSlash(ApiConfig.baseUrl));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .proxySelector(new DebugProxySelector())
                .build();
        return new Retrofit.Builder()
                .baseUrl(builtBase)
                .client(client)
                .callbackExecutor(ToastUtils::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createAsync())
                .build();
    }

    /** Points ApiConfig.baseUrl at the test URL, or back at the one used before; returns it. */
    public static String useTestUrl(boolean use) {
        // A repeated true leaves defaultBaseUrl alone. With base A, true sets default to A and
        // base to TEST_URL, a second true changes nothing, and false restores A. If true was never
        // applied, false does nothing.
        if (use && !TEST_URL.equals(ApiConfig.baseUrl)) {
            defaultBaseUrl = ApiConfig.baseUrl;
            ApiConfig.baseUrl = TEST_URL;
        } else if (!use && defaultBaseUrl != null) {
            ApiConfig.baseUrl = defaultBaseUrl;
        }
        return ApiConfig.baseUrl;
    }

    static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }

    /** Moves each request from the built base URL onto the current {@link ApiConfig#baseUrl}. */
    class BaseUrlInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl current = HttpUrl.get(withSlash(ApiConfig.baseUrl));
            String url = request.url().toString();
            if (!current.equals(builtBase) && url.startsWith(builtBase.toString())) {
                HttpUrl moved = HttpUrl.get(current + url.substring(builtBase.toString().length()));
                request = request.newBuilder().url(moved).build();
            }
            // The session is read for each request, so the headers follow logins and logouts
            // without rebuilding the client.
            UserSession session = UserSession.Holder.INSTANCE;
            if (session.isLoggedIn()) {
                request = request.newBuilder().header("uid", session.getUid()).header("utk", session.getUtk()).build();
            }
            return chain.proceed(request);
        }
    }

    /** No proxy unless the Debug screen's proxy switch is on; then the system's. */
    static class DebugProxySelector extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            ProxySelector system = ProxySelector.getDefault();
            if (!DebugPrefs.isUseProxy() || system == null) {
                return Collections.singletonList(Proxy.NO_PROXY);
            }
            return system.select(uri);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
