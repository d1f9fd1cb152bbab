package api;

import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResult;
import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResultData;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Status 200 with code 0 hands the data on; anything else calls fail.
 */
public class CaptchaCallbackPair implements Callback<SmsCaptchaResult> {
    public final Function0<?> fail;
    public final Function1<SmsCaptchaResultData, ?> data;

    public CaptchaCallbackPair(Function0<?> fail, Function1<SmsCaptchaResultData, ?> data) {
        this.fail = fail;
        this.data = data;
    }

    @Override
    public void onResponse(Call<SmsCaptchaResult> call, Response<SmsCaptchaResult> response) {
        SmsCaptchaResult result = response.body();
        if (response.code() == 200 && result != null && result.getCode() == 0) {
            data.invoke(result.getData());
        } else {
            fail.invoke();
        }
    }

    @Override
    public void onFailure(Call<SmsCaptchaResult> call, Throwable t) {
        fail.invoke();
    }
}
