/*
 * Fetches the activity list for one position and names the file where it may be cached.
 * loadActivities sends pos as a query parameter. SkuActivityCallback stores the result in
 * activityData and writes cachePath only if cacheEnabled is set, while DiskReadTask kind 2 reads
 * cachePath.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.SkuActivityResultData;

import app.net.RetrofitManager;
import app.util.FileUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品活动数据仓库：管理活动数据的磁盘缓存（可选）与远程拉取
 */
public final class SkuActivityRepo {
    public final int pos;
    public final boolean cacheEnabled;
    public final String cachePath;
    public SkuActivityResultData activityData;

    /**
     * 创建活动数据仓库实例
     * @param pos 活动位置标识
     * @param cacheEnabled 是否启用磁盘缓存
     */
    public SkuActivityRepo(int pos, boolean cacheEnabled) {
        this.pos = pos;
        this.cacheEnabled = cacheEnabled;
        // A per-position file keeps positions from sharing a cache; pos 3 gives
        // <cacheDir>data/3_activity.by.
        this.cachePath = FileUtils.getCacheDir() + "data" + File.separator + pos + "_activity.by";
    }

    /**
     * 加载活动列表：请求网络
     * @param resultCallback 活动数据回调
     * @param resultFalse 加载失败时的回调
     */
    public final void loadActivities(Function1<? super SkuActivityResultData, Unit> resultCallback, Function0<Unit> resultFalse) {
        // 异步请求网络数据
        SkuActivityApi api = RetrofitManager.retrofit.create(SkuActivityApi.class);
        Map<String, String> params = new HashMap<>();
        // Same pos as in cachePath, e.g. pos=3.
        params.put("pos", String.valueOf(pos));

        api.fetchActivities(params).enqueue(new SkuActivityCallback(resultFalse, resultCallback, this));
    }
}
