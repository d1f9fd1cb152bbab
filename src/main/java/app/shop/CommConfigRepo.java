/*
 * Starts the network fetch of the common config. The response callback fills cachedData and the
 * disk file, and DiskReadTask kind 0 reads that same cachePath back.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.CommConfigResultData;

import app.net.RetrofitManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;

import app.util.FileUtils;

/**
 * 公共配置数据仓库：管理配置数据的磁盘缓存与远程拉取
 */
public final class CommConfigRepo {
    public CommConfigResultData cachedData;
    /**
     * Fixed at construction by plain concatenation, so a cache dir of /x/ gives /x/data/config.by.
     */
    public final String cachePath = FileUtils.getCacheDir() + "data" + File.separator + "config.by";

    /**
     * 加载公共配置：请求网络
     * @param callBack 配置数据回调
     * @param resultFalse 加载失败时的回调
     */
    public final void loadConfig(Function1<? super CommConfigResultData, Unit> callBack, Function0<Unit> resultFalse) {
        // 异步请求网络数据
        CommConfigApi api = RetrofitManager.retrofit.create(CommConfigApi.class);

        // Returns at once; results arrive later through CommConfigCallback.
        api.fetchConfig().enqueue(new CommConfigCallback(resultFalse, callBack, this));
    }

}
