package app.user;

import com.zenvonex.dlm.business.pojo.SkuListResult;

import java.util.Map;

import o6.Call;
import q6.FieldMap;
import q6.FormUrlEncoded;
import q6.POST;

/**
 * Form-encoded POST to sku/marklist. pn carries the page number, starting at 1.
 */
public interface MarkListApi {

    @FormUrlEncoded
    @POST("sku/marklist")
    Call<SkuListResult> markList(@FieldMap Map<String, String> params);
}
