/*
 * Handles the activity/list response for SkuActivityRepo. Success needs HTTP 200, a non-null body
 * and business code 0. The data then goes to the callback and into repo.activityData, and it goes
 * to disk only when repo.cacheEnabled is set. Every other outcome calls resultFalse if present,
 * and AppConfigHolder is not touched.
 */
package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuActivityResult;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;

import app.cache.CacheManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public final class SkuActivityCallback implements Callback<SkuActivityResult> {
    public final SkuActivityRepo repo;
    public final Function0<Unit> resultFalse;
    public final Function1<SkuActivityResultData, Unit> resultCallback;


    public SkuActivityCallback(Function0<Unit> resultFalse, Function1<? super SkuActivityResultData, Unit> callback, SkuActivityRepo repo) {
        this.repo = repo;
        this.resultFalse = resultFalse;
        this.resultCallback = (Function1<SkuActivityResultData, Unit>) callback;
    }

    @Override
    public void onResponse(Call<SkuActivityResult> call, Response<SkuActivityResult> response) {
        boolean hasData = false;
        try {
            int code = response.raw().code();
            // An exact 200 is required; any other status, even another 2xx, takes the failure
            // path.
            if (code == 200) {
                SkuActivityResult result = response.body();
                if (result != null && result.getCode() == 0) {
                    // Invoked before activityData and the disk copy change, so a callback that
                    // reads the repo still sees the previous data.
                    resultCallback.invoke(result.getData());
                    hasData = true;
                    repo.activityData = result.getData();
                    // 启用缓存时存入磁盘缓存
                    if (repo.cacheEnabled) {
                        CacheManager.Holder.instance.put(repo.cachePath, result.getData(), "");
                    }
                }
            }
        } catch (Exception e) {
            // 只处理 IOException（可能由未声明的调用抛出），其余照常抛出
            if (!(e instanceof IOException)) throw e;
            e.printStackTrace();
        }
        if (!hasData) {
            if (resultFalse != null) resultFalse.invoke();
        }
    }

    @Override
    public void onFailure(Call<SkuActivityResult> call, Throwable t) {
        // Network errors and failures to convert the body land here; resultFalse runs before the
        // log call.
        if (resultFalse != null) resultFalse.invoke();
        Log.i("log_tag", "SkuActivityData false", t);
    }
}
