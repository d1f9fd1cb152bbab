/*
 * Pages through the notice list, adding any caller extras to each query. Callers set the callbacks
 * and extraParams, then call loadNextPage once per page. page, items and hasMore persist across
 * calls and change only in the reply callback. A non-empty page is appended and advances page,
 * while an empty page clears hasMore; both report the full list through onPageLoaded. A transport
 * failure, a non-200 status, a missing body or a non-zero code each call onResult once.
 */
package app.user;

import android.util.Log;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeListResult;
import com.zenvonex.dlm.business.structure.my.pojo.NoticeObj;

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

public final class NoticeListLoader {

    /**
     * One-based page number sent as "pn".
     */
    public int page = 1;
    /**
     * Grows across pages and is passed by reference to onPageLoaded.
     */
    public List<NoticeObj> items = new ArrayList<>();
    public boolean hasMore = true;
    /**
     * Copied into every request; "pn" is put afterwards, so a "pn" entry here is overwritten.
     */
    public Map<String, String> extraParams;
    public Function2<? super List<NoticeObj>, ? super Boolean, Unit> onPageLoaded;
    public Function1<? super Boolean, Unit> onResult;

    public final void loadNextPage() {
        NoticeListApi api = RetrofitManager.retrofit.create(NoticeListApi.class);

        Map<String, String> params = new HashMap<>();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put("pn", String.valueOf(page));

        api.noticeList(params).enqueue(new Callback<NoticeListResult>() {
            @Override
            public void onFailure(Call<NoticeListResult> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                // Computed from page when the reply arrives; a failure on page 1 gives false.
                boolean isNext = page > 1;
                if (onResult != null) {
                    onResult.invoke(isNext);
                }
                Log.i("log_tag", "NoticeNumData false", t);
            }

            @Override
            public void onResponse(Call<NoticeListResult> call, Response<NoticeListResult> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");
                // Read before page++, so the reply for page 1 reports false and then moves page to
                // 2.
                boolean isNext = page > 1;
                boolean isCodeSuccess = false;
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Returns early so onResult fires only once for a bad status.
                    if (response.code() != 200) {
                        if (onResult != null) {
                            onResult.invoke(isNext);
                        }
                        return;
                    }
                    NoticeListResult result = response.body();
                    if (result != null && result.getCode() == 0) {
                        int pageSize = CollectionUtils.sizeOf(result.getData().getList());
                        if (pageSize == 0) {
                            hasMore = false;
                        } else {
                            items.addAll(result.getData().getList());
                            // page advances only when rows arrive, so an empty page is asked for
                            // again with the same number.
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

                // Reached for a null body or a non-zero code.
                if (!isCodeSuccess) {
                    if (onResult != null) {
                        onResult.invoke(isNext);
                    }
                }
            }
        });
    }
}
