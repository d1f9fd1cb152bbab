/*
 * Handles the comm/config response for CommConfigRepo.loadConfig. A response counts as data only
 * with HTTP 200, a non-null body and business code 0. The data then goes to the caller's callback,
 * the repo's in-memory copy, the disk cache at repo.cachePath and AppConfigHolder, in that order.
 * Any other outcome, including a network failure, ends in resultFalse when one was given.
 */
package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.CommConfigResult;
import com.zenvonex.dlm.business.pojo.CommConfigResultData;

import app.cache.CacheManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public final class CommConfigCallback implements Callback<CommConfigResult> {
    public final CommConfigRepo repo;
    public final Function0<Unit> resultFalse;
    public final Function1<CommConfigResultData, Unit> resultCallback;

    public CommConfigCallback(Function0<Unit> resultFalse, Function1<? super CommConfigResultData, Unit> callback, CommConfigRepo repo) {
        this.repo = repo;
        this.resultFalse = resultFalse;
        this.resultCallback = (Function1<CommConfigResultData, Unit>) callback;
    }

    @Override
    public void onResponse(Call<CommConfigResult> call, Response<CommConfigResult> response) {
        boolean hasData = false;
        try {
            int code = response.raw().code();
            // Only an exact 200 passes; other 2xx codes such as 204 are treated like a failure.
            if (code == 200) {
                CommConfigResult result = response.body();
                if (result != null && result.getCode() == 0) {
                    // The callback runs before the repo, the disk cache and AppConfigHolder are
                    // updated, so during it they still hold the previous config.
                    resultCallback.invoke(result.getData());
                    hasData = true;
                    repo.cachedData = result.getData();
                    // 存入磁盘缓存
                    CacheManager.Holder.instance.put(repo.cachePath, result.getData(), "");
                    AppConfigHolder.Holder.instance.config = result.getData();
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
    public void onFailure(Call<CommConfigResult> call, Throwable t) {
        // Network errors and failures to convert the body land here; resultFalse runs first, then
        // the throwable is logged.
        if (resultFalse != null) resultFalse.invoke();
        Log.i("log_tag", "CommConfigData false", t);
    }
}
