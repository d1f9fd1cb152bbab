/*
 * Declares a form-encoded Retrofit POST to sku/marklist; the caller supplies fields such as the
 * page number.
 */
package app.user;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface MarkListApi {

    @FormUrlEncoded
    @POST("sku/marklist")
    Call<SkuListResult> markList(@FieldMap Map<String, String> params);
}
