/*
 * Reads the loader's cached first page from disk under cacheKey(). Only when that page holds at
 * least one item does it post a DiskReadTask of kind 4, which hands the list to loader.onResult as
 * a non-append result.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.SkuListResultData;

import app.cache.CacheManager;
import ui.ToastUtils;
import app.util.CollectionUtils;

/**
 * 列表预取任务：读取本地缓存并投递结果
 */
public final class SkuListPrefetchTask implements Runnable {
    public final SkuListLoader loader;
    public SkuListPrefetchTask(SkuListLoader loader) { this.loader = loader; }
    @Override public void run() {
        SkuListResultData diskData = CacheManager.Holder.instance.get(loader.cacheKey(), SkuListResultData.class);
        if (diskData != null && CollectionUtils.sizeOf(diskData.getList()) > 0) {
            ToastUtils.post(new DiskReadTask(loader, diskData));
        }
    }
}
