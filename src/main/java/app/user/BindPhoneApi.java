/*
 * Declares a form-encoded Retrofit POST to user/bind_phone whose reply parses into BaseResult.
 */
package app.user;

import com.zenvonex.dlm.business.pojo.BaseResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface BindPhoneApi {

    @FormUrlEncoded
    @POST("user/bind_phone")
    Call<BaseResult> bindPhone(@FieldMap Map<String, String> params);
}
