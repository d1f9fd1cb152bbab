/*
 * Retrofit callback for the SMS code request that turns each reply into a call to one of two
 * Kotlin functions, checking both the HTTP status and the result's own code.
 */
package api;

import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResult;
import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResultData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Status 200 with code 0 hands the data to onSuccess; anything else calls onFalse.
 */
public class CaptchaCallbackPair implements Callback<SmsCaptchaResult> {
    public final Function0<?> onFalse;
    public final Function1<SmsCaptchaResultData, ?> onSuccess;

    public CaptchaCallbackPair(Function0<?> onFalse, Function1<SmsCaptchaResultData, ?> onSuccess) {
        this.onFalse = onFalse;
        this.onSuccess = onSuccess;
    }

    @Override
    public void onResponse(Call<SmsCaptchaResult> call, Response<SmsCaptchaResult> response) {
        SmsCaptchaResult result = response.body();
        // All three checks must pass. Status 200 with a body whose code is 1 still goes to
        // onFalse, and getData is passed on as it is.
        if (response.code() == 200 && result != null && result.getCode() == 0) {
            onSuccess.invoke(result.getData());
        } else {
            onFalse.invoke();
        }
    }

    @Override
    public void onFailure(Call<SmsCaptchaResult> call, Throwable t) {
        // Transport failures share onFalse with rejected replies, so callers can't tell them
        // apart.
        onFalse.invoke();
    }
}
