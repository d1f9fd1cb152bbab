/*
 * Pages through the sku/like list for one keyword and caches its first page. Each requestPage call
 * asks for the current page. A non-empty reply is appended to items and advances page, while an
 * empty one clears hasMore. Page 1 is also stored in DataCache and on disk under cacheKey(), which
 * SkuListPrefetchTask reads back to show data before the network answers.
 */
package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuListResult;
import com.zenvonex.dlm.business.pojo.SkuObj;

import app.cache.CacheManager;
import app.net.RetrofitManager;
import app.store.DataCache;
import common.DimenUtils;
import app.util.CollectionUtils;
import app.util.FileUtils;
import app.util.StringUtils;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SkuListLoader {
    public final String cacheDir;
    public String keyword;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty reply.
     */
    public int page = 1;
    /**
     * Collects every page; the same list object is handed to onResult each time.
     */
    public List<SkuObj> items = new ArrayList<>();
    public boolean hasMore = true;
    public Function2<? super List<SkuObj>, ? super Boolean, Unit> onResult;
    public Function1<? super Boolean, Unit> onError;

    public SkuListLoader() {
        this.cacheDir = FileUtils.getCacheDir() + "data" + File.separator + "list" + File.separator;
    }

    /**
     * 缓存路径：缓存目录 + 关键词的 MD5
     */
    public final String cacheKey() {
        String kw = keyword == null ? "" : keyword;
        // Uses the platform default charset, so for non-ASCII keywords the key depends on that
        // charset.
        byte[] bytes = kw.getBytes();
        // A null or empty keyword gives the bare directory cacheDir as the path.
        if (bytes == null || bytes.length == 0) return cacheDir;
        String hashHex;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            byte[] md5Bytes = md5.digest();
            int length = md5Bytes.length;
            StringBuffer md5Str = new StringBuffer();
            for (int i = 0; i < length; i++) {
                byte b = md5Bytes[i];
                // Each digest byte gives two hex digits, high nibble first, so byte 0xA3 maps to
                // HEX_DIGITS[10] and then HEX_DIGITS[3]. The & 0xf drops the sign bits of the
                // widened byte, and 16 bytes give 32 digits.
                md5Str.append(StringUtils.HEX_DIGITS[(b >>> 4) & 0xf]);
                md5Str.append(StringUtils.HEX_DIGITS[b & 0xf]);
            }
            hashHex = md5Str.toString();
        } catch (Throwable e) {
            e.getMessage();
            // If hashing fails, every keyword shares the path cacheDir + "error".
            hashHex = "error";
        }
        return cacheDir + hashHex;
    }

    public final void requestPage() {
        SkuLikeApi api = RetrofitManager.retrofit.create(SkuLikeApi.class);
        Map<String, String> map = new HashMap<>();
        if (this.keyword != null && this.keyword.length() != 0) {
            DimenUtils.putParam(map, this.keyword);
        }
        map.put("pn", String.valueOf(page));
        api.fetchLikeList(map).enqueue(new Callback<SkuListResult>() {
            @Override
            public void onResponse(Call<SkuListResult> call, Response<SkuListResult> response) {
                // Computed before page++ below, so a reply to page 1 reports false.
                boolean isAppend = page > 1;
                boolean hasData = false;
                try {
                    SkuListResult result = response.body();
                    if (result != null && result.getCode() == 0) {
                        // An empty page stops paging but still reaches onResult with the items so
                        // far.
                        if (CollectionUtils.sizeOf(result.getData().getList()) == 0) {
                            hasMore = false;
                        } else {
                            items.addAll(result.getData().getList());
                            page++;

                            // 第一页数据写入内存缓存与磁盘缓存
                            if (!isAppend) {
                                // cacheKey() uses the keyword as it is when the response arrives,
                                // not as it was when the request was sent.
                                DataCache.Holder.INSTANCE.map.put(cacheKey(), result.getData());
                                CacheManager.Holder.instance.put(cacheKey(), result.getData(), "");
                            }
                        }

                        if (onResult != null) onResult.invoke(items, isAppend);
                        hasData = true;
                    }
                } catch (Exception e) {
                    // 只处理 IOException（可能由未声明的调用抛出），其余照常抛出
                    if (!(e instanceof IOException)) throw e;
                    e.printStackTrace();
                }
                if (!hasData && onError != null) onError.invoke(isAppend);

            }

            @Override
            public void onFailure(Call<SkuListResult> call, Throwable t) {
                Log.i("log_tag", "SkuLikeData false", t);
                boolean isAppend = page > 1;
                if (onError != null) onError.invoke(isAppend);
            }
        });
    }
}
