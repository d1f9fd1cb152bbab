/*
 * Reports a sku mark request to a MarkResultListener. An HTTP 200 whose body has code 0 leads to
 * doRecycleSync; transport failure, a non-200 status, a missing body or a non-zero code lead to
 * doRecycle. Every parsed body's code goes to ToastUtils.handleCode before the branch.
 */
package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.io.IOException;

import app.mark.MarkResultListener;
import ui.ToastUtils;
import app.util.LogUtils;
import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each outcome ends in exactly one doRecycle or doRecycleSync call.
 */
public final class MarkCallback implements Callback<BaseResult> {
    public final MarkResultListener markView;

    public MarkCallback(MarkResultListener markView) {
        this.markView = markView;
    }

    @Override
    public void onFailure(Call<BaseResult> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        markView.doRecycle();
        Log.i("log_tag", "MarkData false", t);
    }

    @Override
    public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        String errMsg = "";
        boolean isCodeSuccess = false;
        try {
            if (false) {
                throw (IOException) null;
            }
            // Reads the status from the underlying raw response.
            if (response.raw().code() != 200) {
                markView.doRecycle();
                return;
            }
            BaseResult result = response.body();
            if (result != null) {
                // Runs for success and error codes alike.
                ToastUtils.handleCode(result.getCode());
                if (result.getCode() == 0) {
                    markView.doRecycleSync();
                    isCodeSuccess = true;
                } else {
                    String msg = result.getMsg();
                    Intrinsics.checkNotNullExpressionValue(msg, "result.msg");
                    errMsg = msg;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!isCodeSuccess) {
            this.markView.doRecycle();
            // errMsg stays empty when the body was null.
            LogUtils.logInfo("errMsg:" + errMsg);
        }
    }
}
