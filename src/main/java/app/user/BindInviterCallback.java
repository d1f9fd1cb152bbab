/*
 * Turns the bind-inviter reply into exactly one callback. onSuccess receives the result data when
 * HTTP 200 carries code 0. onError receives an empty message for transport failures, non-200
 * statuses and a missing body, or the server's msg for a non-zero code. onError may be null and is
 * then skipped, while onSuccess is invoked without a null check.
 */
package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResult;
import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResultData;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;

public final class BindInviterCallback implements Callback<BindInviterResult> {

    public final Function1<String, Unit> onError;
    public final Function1<BindInviterResultData, Unit> onSuccess;

    public BindInviterCallback(Function1<? super String, Unit> onError, Function1<? super BindInviterResultData, Unit> onSuccess) {
        // Narrows the wildcard types; the functions are only invoked with a String and a
        // BindInviterResultData.
        this.onError = (Function1<String, Unit>) onError;
        this.onSuccess = (Function1<BindInviterResultData, Unit>) onSuccess;
    }

    @Override
    public void onFailure(Call<BindInviterResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        if (onError != null) {
            onError.invoke("");
        }
        Log.i("log_tag", "BindInviterData false", t);
    }

    @Override
    public void onResponse(Call<BindInviterResult> call, Response<BindInviterResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        boolean isCodeSuccess = false;
        String errMsg = "";
        try {
            if (false) {
                throw (IOException) null;
            }
            // Returns early so onError fires once here and the final check is skipped.
            if (response.code() != 200) {
                if (this.onError != null) {
                    this.onError.invoke("");
                }
                return;
            }
            BindInviterResult result = response.body();
            if (result != null) {
                // The flag is set before onSuccess runs, so the final check cannot also fire
                // onError.
                if (result.getCode() == 0) {
                    isCodeSuccess = true;
                    onSuccess.invoke(result.getData());
                } else {
                    String msg = result.getMsg();
                    // A null msg throws NullPointerException here.
                    Intrinsics.checkNotNullExpressionValue(msg, "result.msg");
                    errMsg = msg;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached for a null body (empty message) or a non-zero code (server message).
        if (!isCodeSuccess && this.onError != null) {
            this.onError.invoke(errMsg);
        }
    }
}
