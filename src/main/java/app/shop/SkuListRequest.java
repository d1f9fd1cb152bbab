/*
 * Pages through sku/list with keyword, position, category and extra filters. requestPage builds
 * the form fields from the current state. The reply appends items, advances page, stores list_id
 * for the next request and passes the items plus two filter lists to onLoaded. reset() starts over
 * from page 1 and fetches at once.
 */
package app.shop;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuListResult;
import com.zenvonex.dlm.business.pojo.SkuObj;
import com.zenvonex.dlm.business.search.pojo.FilterItem;

import app.net.RetrofitManager;
import common.DimenUtils;
import app.util.StringUtils;
import app.util.CollectionUtils;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class SkuListRequest {
    public String keyword;
    public String category;
    public HashMap<String, String> extraParams;
    public int page = 1;
    public boolean hasMore = true;
    public List<SkuObj> items = new ArrayList<>();
    public Function4<? super List<SkuObj>, ? super List<FilterItem>, ? super List<FilterItem>, ? super Boolean, Unit> onLoaded;

    public Function1<? super Boolean, Unit> onError;

    public Integer position;
    /**
     * Echoed by the server and sent back on later pages; reset() clears it.
     */
    public String listId;

    public final void requestPage() {
        SkuListApi api = RetrofitManager.retrofit.create(SkuListApi.class);
        Map<String, String> map = new HashMap<>();
        if (this.keyword != null && this.keyword.length() != 0) {
            map.put("title", keyword != null ? keyword : "");
        }
        if (position != null) {
            map.put("pos", String.valueOf(position));
        }
        if (this.category != null && this.category.length() != 0) {
            DimenUtils.putParam(map, this.category);
        }
        if (this.extraParams != null && !this.extraParams.isEmpty()) {
            // Added after title, pos and the category fields, so extraParams override those keys;
            // pn and list_id come later and override extraParams.
            map.putAll(this.extraParams);
        }

        // For example, page 2 with listId "L" sends pn=2 and list_id=L on top of the filters.
        map.put("pn", String.valueOf(page));
        if (!StringUtils.isEmpty(listId)) {
            map.put("list_id", listId);
        }
        api.fetchList(map).enqueue(new Callback<SkuListResult>() {
            @Override
            public void onResponse(Call<SkuListResult> call, Response<SkuListResult> response) {
                // Page before any increment, so this is true only for page 2 onward.
                boolean isAppend = page > 1;
                boolean hasData = false;
                try {
                    SkuListResult result = response.body();
                    if (result != null && result.getCode() == 0) {
                        if (CollectionUtils.sizeOf(result.getData().getList()) == 0) {
                            // hasMore turns false while items and page stay as they are; onLoaded
                            // still runs.
                            hasMore = false;
                        } else {
                            items.addAll(result.getData().getList());
                            page++;
                        }

                        // Overwritten from every successful reply, empty pages included.
                        listId = result.getData().getListId();

                        if (onLoaded != null) onLoaded.invoke(items, result.getData().getConf(), result.getData().getExtConf(), isAppend);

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
                Log.i("log_tag", "SkuListData false", t);
                // Uses page as it stands, so a failed first page reports false.
                boolean isAppend = page > 1;
                if (onError != null) onError.invoke(isAppend);
            }
        });
    }

    /**
     * Clears paging state before requesting, so the reply to page 1 replaces nothing and is
     * reported with isAppend false.
     */
    public final void reset() {
        this.page = 1;
        this.listId = null;
        this.items.clear();
        this.hasMore = true;
        requestPage();
    }
}
