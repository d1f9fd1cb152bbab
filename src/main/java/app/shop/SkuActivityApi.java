/*
 * Retrofit GET to activity/list; each map entry becomes a query parameter, such as pos from
 * SkuActivityRepo.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.SkuActivityResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface SkuActivityApi {
    @GET("activity/list")
    Call<SkuActivityResult> fetchActivities(@QueryMap Map<String, String> params);
}
