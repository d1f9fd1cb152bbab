/*
 * Form-encoded POST to sku/like that returns a sku list page; SkuListLoader sends its page number
 * as pn.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SkuLikeApi {
    @FormUrlEncoded
    @POST("sku/like")
    Call<SkuListResult> fetchLikeList(@FieldMap Map<String, String> params);
}
