/*
 * Retrofit service for unmarking; the returned Call sends nothing until it is executed or
 * enqueued.
 */
package data;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST to sku/unmark. Each params entry becomes a form field.
 */
public interface UnMarkApi {

    /**
     * FieldMap needs this encoding, and Retrofit rejects null keys or values in the map.
     */
    @FormUrlEncoded
    @POST("sku/unmark")
    Call<BaseResult> unMark(@FieldMap Map<String, String> params);
}
