package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.io.IOException;

import c1.Intrinsics;
import kotlin.Unit;
import o6.Call;
import o6.Callback;
import retrofit2.Response;
import app.func.Function0;
import app.func.Function1;

/**
 * Success does not depend on the result code. Any non-null body with status 200 reaches onSuccess,
 * and onError never receives a message.
 */
public final class BindPhoneCallback implements Callback<BaseResult> {

    public final Function0<Unit> onError;
    public final Function1<BaseResult, Unit> onSuccess;

    public BindPhoneCallback(Function0<Unit> onError, Function1<? super BaseResult, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = (Function1<BaseResult, Unit>) onSuccess;
    }

    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        Intrinsics.j(call, "call");
        Intrinsics.j(t, "t");
        if (onError != null) {
            onError.invoke();
        }
        Log.i("log_tag", "BindPhoneData false", t);
    }

    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        Intrinsics.j(call, "call");
        Intrinsics.j(response, "response");
        boolean isOk = false;
        try {
            if (false) {
                throw (IOException) null;
            }
            // A non-200 status returns early so onError fires only once.
            if (response.a.h != 200) {
                if (this.onError != null) {
                    this.onError.invoke();
                }
                return;
            }
            BaseResult ret = response.b;
            if (ret != null) {
                onSuccess.invoke(ret);
                isOk = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only a null body reaches here unhandled.
        if (!isOk && this.onError != null) {
            this.onError.invoke();
        }
    }
}
