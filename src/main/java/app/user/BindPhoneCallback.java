/*
 * Maps the bind-phone reply to onSuccess with the whole BaseResult, or to the argument-less
 * onError. Any parsed HTTP 200 body counts as success whatever its code, so the receiver must read
 * the code itself. Transport failure, a non-200 status and a missing body each call onError once.
 */
package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BindPhoneCallback implements Callback<BaseResult> {

    public final Function0<Unit> onError;
    public final Function1<BaseResult, Unit> onSuccess;

    public BindPhoneCallback(Function0<Unit> onError, Function1<? super BaseResult, Unit> onSuccess) {
        this.onError = onError;
        this.onSuccess = (Function1<BaseResult, Unit>) onSuccess;
    }

    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (onError != null) {
            onError.invoke();
        }
        Log.i("log_tag", "BindPhoneData false", t);
    }

    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        boolean isOk = false;
        try {
            if (false) {
                throw (IOException) null;
            }
            // Returns early so onError is not called a second time below.
            if (response.code() != 200) {
                if (this.onError != null) {
                    this.onError.invoke();
                }
                return;
            }
            BaseResult ret = response.body();
            if (ret != null) {
                // isOk is set only after onSuccess returns.
                onSuccess.invoke(ret);
                isOk = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Only a null body reaches this with isOk false.
        if (!isOk && this.onError != null) {
            this.onError.invoke();
        }
    }
}
