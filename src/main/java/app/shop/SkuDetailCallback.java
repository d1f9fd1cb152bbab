package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuDetailResult;
import com.zenvonex.dlm.business.pojo.SkuDetailResultData;

import kotlin.Unit;
import retrofit2.Response;

import java.io.IOException;

/**
 * 详情请求回调：处理成功/失败并通过回调传递最新数据
 */
public final class SkuDetailCallback implements o6.b_2<SkuDetailResult> {
    /**
     * Either callback may be null. Nothing here is cached.
     */
    public final z5.l_2<SkuDetailResultData, Unit> onSuccess;
    public final z5.a_2<Unit> onFailure;

    public SkuDetailCallback(z5.l_2<? super SkuDetailResultData, Unit> callBack, z5.a_2<Unit> resultFalse) {
        this.onSuccess = (z5.l_2<SkuDetailResultData, Unit>) callBack;
        this.onFailure = resultFalse;
    }

    @Override
    public void b(o6.a_2<SkuDetailResult> call, Response<SkuDetailResult> response) {
        boolean hasData = false;
        try {
            int code = response.raw().code();
            // Retrofit's body() is null for non-2xx responses, so the body code check alone
            // decides success.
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
    public void a(o6.a_2<SkuDetailResult> call, Throwable t) {
        Log.i("log_tag", "SkuDetailData false", t);
        if (onFailure != null) onFailure.invoke();
    }
}
