/*
 * One Runnable class carries several small jobs, picked by kind, which only the constructors set.
 * Kinds 0, 2 and 5 read the common config, the activity list or the user data from disk. When the
 * result is non-empty they post a second DiskReadTask (kinds 1, 3 and 6) through ToastUtils.post,
 * and that second task hands the data to the callback. Kind 4 delivers cached list data to a
 * SkuListLoader. The fields first and second hold different types per kind, so each case casts
 * them as its constructor stored them.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.CommConfigResultData;
import com.zenvonex.dlm.business.pojo.SkuActivityResultData;
import com.zenvonex.dlm.business.pojo.SkuListResultData;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.structure.my.pojo.UserObj;

import app.cache.CacheManager;
import user.CacheKeys;
import ui.ToastUtils;
import user.UserInfoRequest;
import app.util.CollectionUtils;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * 磁盘缓存读取任务：读取缓存数据并投递回调，kind 区分具体任务
 */
public final class DiskReadTask implements Runnable {
    /**
     * Values 0 to 6, one per constructor.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CommConfigRepo repo = (CommConfigRepo) first;
                Function1 callBack = (Function1) second;
                CommConfigResultData diskData = CacheManager.Holder.instance.get(repo.cachePath, CommConfigResultData.class);
                // A missing or empty cache posts nothing, so the callback is not invoked at all;
                // AppConfigHolder is set here, before the callback runs.
                if (diskData != null && !diskData.isEmpty()) {
                    AppConfigHolder.Holder.instance.config = diskData;
                    ToastUtils.post(new DiskReadTask(callBack, diskData));
                }
                return;
            }
            case 1: {
                Function1 callBack = (Function1) second;
                CommConfigResultData diskData = (CommConfigResultData) first;
                callBack.invoke(diskData);
                return;
            }
            case 2: {
                SkuActivityRepo repo = (SkuActivityRepo) first;
                Function1 callBack = (Function1) second;
                SkuActivityResultData diskData = CacheManager.Holder.instance.get(repo.cachePath, SkuActivityResultData.class);
                // Unlike kind 0 this checks only the list, and it does not look at
                // repo.cacheEnabled.
                if (diskData != null && !CollectionUtils.isEmpty(diskData.getList())) {
                    ToastUtils.post(new DiskReadTask(callBack, diskData));
                }
                return;
            }
            case 3: {
                Function1 callBack = (Function1) second;
                SkuActivityResultData diskData = (SkuActivityResultData) first;
                callBack.invoke(diskData);
                return;
            }
            case 4: {
                SkuListLoader loader = (SkuListLoader) first;
                // diskData comes from SkuListPrefetchTask, which posts only non-null data with a
                // non-empty list.
                SkuListResultData diskData = (SkuListResultData) second;
                Function2 onResult = loader.onResult;
                if (onResult != null) {
                    List<SkuObj> list = diskData.getList();
                    // Boolean.FALSE marks the cached data as a first page rather than an append.
                    onResult.invoke(list, Boolean.FALSE);
                }
                return;
            }
            case 5: {
                UserInfoRequest session = (UserInfoRequest) first;
                Function1 callBack = (Function1) second;
                // User data is read with CacheKeys.USER_TYPE as the key, unlike the other disk reads.
                UserObj diskData = CacheManager.Holder.instance.getWithKey(session.cachePath, UserObj.class, CacheKeys.USER_TYPE);
                if (diskData != null && !diskData.isEmpty()) {
                    ToastUtils.post(new DiskReadTask(callBack, diskData));
                }
                return;
            }
            // Reached only by kind 6, the follow-up that kind 5 posts.
            default: {
                Function1 callBack = (Function1) second;
                UserObj diskData = (UserObj) first;
                callBack.invoke(diskData);
                return;
            }
        }
    }

    /**
     * Kind 5: read the user data for this session, then post kind 6.
     */
    public DiskReadTask(UserInfoRequest session, Function1 callBack) {
        kind = 5;
        this.first = session;
        this.second = callBack;
    }

    /**
     * Kind 0: read the common config at repo.cachePath, then post kind 1.
     */
    public DiskReadTask(CommConfigRepo repo, Function1 callBack) {
        kind = 0;
        this.first = repo;
        this.second = callBack;
    }

    /**
     * Kind 2: read the activity data at repo.cachePath, then post kind 3.
     */
    public DiskReadTask(SkuActivityRepo repo, Function1 callBack) {
        kind = 2;
        this.first = repo;
        this.second = callBack;
    }

    /**
     * Kind 4: deliver already-read list data to loader.onResult.
     */
    public DiskReadTask(SkuListLoader loader, SkuListResultData diskData) {
        kind = 4;
        this.first = loader;
        this.second = diskData;
    }

    /**
     * Kind 1: pass the already-read config to callBack.
     */
    public DiskReadTask(Function1 callBack, CommConfigResultData diskData) {
        kind = 1;
        this.second = callBack;
        this.first = diskData;
    }

    public DiskReadTask(Function1 callBack, SkuActivityResultData diskData) {
        kind = 3;
        this.second = callBack;
        this.first = diskData;
    }

    public DiskReadTask(Function1 callBack, UserObj diskData) {
        kind = 6;
        this.second = callBack;
        this.first = diskData;
    }
}
