/*
 * Makes the user-info call asynchronously through the shared RetrofitManager.retrofit and routes
 * the outcome to Kotlin function callbacks. fetchUser and requestUserInfo both end in
 * fetchUserWithFailure with a null failure handler, so errors are dropped for them. Success needs
 * HTTP 200, a body, a body code of 0 and non-null data. Anything else, and any transport failure,
 * goes only to the optional failure callback.
 */
package user;

import com.zenvonex.dlm.business.structure.my.pojo.UserCenterResult;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import app.net.RetrofitManager;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the signed-in user (GET user/info) and hands it to the callback. */
public class UserInfoRequest {

    public void fetchUser(Function1<? super UserObj, ?> callback) {
        fetchUserWithFailure(callback, null);
    }

    public void requestUserInfo(Function1<? super UserObj, ?> callback) {
        fetchUser(callback);
    }

    public void fetchUserWithFailure(Function1<? super UserObj, ?> callback, Function0<?> failure) {
        // A new service proxy is created on every call. enqueue returns at once, and on Android
        // Retrofit delivers the callbacks on the main thread by default.
        RetrofitManager.retrofit.create(UserInfoApi.class).userInfo().enqueue(new Callback<UserCenterResult>() {
            @Override
            public void onResponse(Call<UserCenterResult> call, Response<UserCenterResult> response) {
                UserCenterResult result = response.body();
                // A 200 response whose body code is not 0, such as 1001, counts as failure and
                // never reaches callback.
                if (response.code() == 200 && result != null && result.getCode() == 0 && result.getData() != null) {
                    callback.invoke(result.getData());
                } else if (failure != null) {
                    failure.invoke();
                }
            }

            @Override
            public void onFailure(Call<UserCenterResult> call, Throwable t) {
                if (failure != null) {
                    failure.invoke();
                }
            }
        });
    }

    /** Where the signed-in user's UserObj is kept on disk (app.cache.CacheManager). */
    public final String cachePath = CacheKeys.USER_KEY;
}
