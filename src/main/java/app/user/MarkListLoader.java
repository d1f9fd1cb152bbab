/*
 * Pages through the marked sku list. Callers set onPageLoaded and onResult, then call loadNextPage
 * once per page. page, items and hasMore persist across calls and change only in the reply
 * callback. A non-empty page is appended and advances page, an empty page clears hasMore, and both
 * report the full list. Failures go to onResult with a flag telling whether a later page was asked
 * for.
 */
package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.pojo.SkuListResult;
import com.zenvonex.dlm.business.pojo.SkuObj;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.net.RetrofitManager;
import app.util.CollectionUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MarkListLoader {

    /**
     * One-based page number sent as "pn".
     */
    public int page = 1;
    /**
     * Grows across pages; onPageLoaded receives this same list each time.
     */
    public List<SkuObj> items = new ArrayList<>();

    /**
     * Only ever set to false here, on an empty page.
     */
    public boolean hasMore = true;

    public Function2<? super List<SkuObj>, ? super Boolean, Unit> onPageLoaded;
    public Function1<? super Boolean, Unit> onResult;

    public MarkListLoader() {

    }

    public final void loadNextPage() {
        MarkListApi api = RetrofitManager.retrofit.create(MarkListApi.class);
        Map<String, String> params = new HashMap<>();
        params.put("pn", String.valueOf(page));

        api.markList(params).enqueue(new Callback<SkuListResult>() {
            @Override
            public void onFailure(Call<SkuListResult> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                Log.i("log_tag", "MarkListData false", t);
                // Computed from page when the reply arrives; a failure on page 1 gives false.
                boolean isNext = page > 1;
                if (onResult != null) {
                    onResult.invoke(isNext);
                }
            }

            @Override
            public void onResponse(Call<SkuListResult> call, Response<SkuListResult> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Read before page++, so it describes the page just requested: the reply for page
                // 1 gives false, then page becomes 2.
                boolean isNext = page > 1;
                boolean isCodeSuccess = false;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    SkuListResult result = response.body();

                    // There is no status check; Retrofit gives a null body for non-2xx replies,
                    // which falls through to onResult.
                    if (result != null && result.getCode() == 0) {
                        int pageSize = CollectionUtils.sizeOf(result.getData().getList());
                        if (pageSize == 0) {
                            hasMore = false;
                        } else {
                            items.addAll(result.getData().getList());
                            // page advances only when rows arrive, so an empty or failed page is
                            // asked for again with the same number.
                            page++;
                        }

                        if (onPageLoaded != null) {
                            onPageLoaded.invoke(items, isNext);
                        }
                        isCodeSuccess = true;
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Reached for a null body or a non-zero code; on success only onPageLoaded is
                // called.
                if (!isCodeSuccess) {
                    if (onResult != null) {
                        onResult.invoke(isNext);
                    }
                }
            }
        });
    }
}
