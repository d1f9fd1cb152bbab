package app.user;

import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResult;

import java.util.Map;

import o6.Call;
import q6.FieldMap;
import q6.FormUrlEncoded;
import q6.POST;

/**
 * Form-encoded POST to user/bind_inviter. Each params entry becomes a form field.
 */
public interface BindInviterApi {
    @FormUrlEncoded
    @POST("user/bind_inviter")
    Call<BindInviterResult> bindInviter(@FieldMap Map<String, String> params);
}
