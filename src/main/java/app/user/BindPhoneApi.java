package app.user;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.util.Map;

import o6.Call;
import q6.FieldMap;
import q6.FormUrlEncoded;
import q6.POST;

/**
 * Form-encoded POST to user/bind_phone. Each params entry becomes a form field.
 */
public interface BindPhoneApi {

    @FormUrlEncoded
    @POST("user/bind_phone")
    Call<BaseResult> bindPhone(@FieldMap Map<String, String> params);
}
