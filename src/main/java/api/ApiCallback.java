/*
 * Retrofit callback for the SMS login call that routes each outcome to one of two Kotlin
 * functions. Unlike CaptchaCallbackPair it never reads the body's own code, so a 200 reply that
 * reports a server error still reaches onSuccess.
 */
package api;

import com.zenvonex.dlm.business.login.pojo.LoginResult;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Status 200 with a body hands the body on, whatever its code; anything else calls onFalse.
 */
public class ApiCallback implements Callback<LoginResult> {
    public final Function0<?> onFalse;
    public final Function1<LoginResult, ?> onSuccess;

    public ApiCallback(Function0<?> onFalse, Function1<LoginResult, ?> onSuccess) {
        this.onFalse = onFalse;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(Call<LoginResult> call, Response<LoginResult> response) {
        if (response.code() == 200 && response.body() != null) {
            onSuccess.invoke(response.body());
        } else {
            onFalse.invoke();
        }
    }

    /**
     * Network and conversion failures land here too, and the Throwable is dropped.
     */
    @Override
    public void onFailure(Call<LoginResult> call, Throwable t) {
        onFalse.invoke();
    }
}
