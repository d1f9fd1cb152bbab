/*
 * Turns a sku/detail response into one of two callbacks. onSuccess gets the data when the body is
 * present with business code 0; otherwise onFailure runs. Either callback may be null and is
 * checked before use. Nothing is cached or stored.
 */
package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuDetailResult;
import com.zenvonex.dlm.business.pojo.SkuDetailResultData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

/**
 * 详情请求回调：处理成功/失败并通过回调传递最新数据
 */
public final class SkuDetailCallback implements Callback<SkuDetailResult> {
    public final Function1<SkuDetailResultData, Unit> onSuccess;
    public final Function0<Unit> onFailure;

    public SkuDetailCallback(Function1<? super SkuDetailResultData, Unit> callBack, Function0<Unit> resultFalse) {
        this.onSuccess = (Function1<SkuDetailResultData, Unit>) callBack;
        this.onFailure = resultFalse;
    }

    @Override
    public void onResponse(Call<SkuDetailResult> call, Response<SkuDetailResult> response) {
        boolean hasData = false;
        try {
            // No HTTP status check here; Retrofit's body() is null for non-2xx responses, which
            // then fails the null test.
            SkuDetailResult result = response.body();
            if (result != null && result.getCode() == 0) {
                if (onSuccess != null) onSuccess.invoke(result.getData());
                hasData = true;
            }
        } catch (Exception e) {
            // 只处理 IOException（可能由未声明的调用抛出），其余照常抛出
            if (!(e instanceof IOException)) throw e;
            e.printStackTrace();
        }
        if (!hasData && onFailure != null) onFailure.invoke();
    }

    @Override
    public void onFailure(Call<SkuDetailResult> call, Throwable t) {
        // Logs before calling onFailure, the reverse of the order in the config and activity
        // callbacks.
        Log.i("log_tag", "SkuDetailData false", t);
        if (onFailure != null) onFailure.invoke();
    }
}
