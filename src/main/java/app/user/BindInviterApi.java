/*
 * Declares a form-encoded Retrofit POST to user/bind_inviter; each map entry becomes a form field.
 */
package app.user;

import com.zenvonex.dlm.business.structure.my.pojo.BindInviterResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindInviterApi {
    @FormUrlEncoded
    @POST("user/bind_inviter")
    Call<BindInviterResult> bindInviter(@FieldMap Map<String, String> params);
}
