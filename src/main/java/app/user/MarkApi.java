package app.user;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.util.Map;

import o6.Call;
import q6.FieldMap;
import q6.FormUrlEncoded;
import q6.POST;

/**
 * Form-encoded POST to sku/mark. Each params entry becomes a form field.
 */
public interface MarkApi {

    @FormUrlEncoded
    @POST("sku/mark")
    Call<BaseResult> markSku(@FieldMap Map<String, String> params);
}
