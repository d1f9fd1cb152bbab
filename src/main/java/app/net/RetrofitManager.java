package app.net;

import java.io.IOException;

import config.ApiConfig;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's one Retrofit: Gson converter, RxJava 2 call adapter, base URL
 * {@link ApiConfig#baseUrl}. Each request is sent to the base URL current at that moment.
 */
public class RetrofitManager {

    public static final RetrofitManager instance = new RetrofitManager();

    public static Retrofit retrofit = instance.build();

    /** The base URL that the Retrofit was built with. */
    private HttpUrl builtBase;

    private Retrofit build() {
        builtBase = HttpUrl.get(withSlash(ApiConfig.baseUrl));
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new BaseUrlInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(builtBase)
                .client(client)
                .callbackExecutor(ui.ToastUtils::post)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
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
            return chain.proceed(request);
        }
    }
}
