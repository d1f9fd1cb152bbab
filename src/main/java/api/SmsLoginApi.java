/*
 * Retrofit declaration of the SMS login request, whose Call<LoginResult> replies fit ApiCallback;
 * every map entry becomes one form field.
 */
package api;

import com.zenvonex.dlm.business.login.pojo.LoginResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST to user/login {code, ttk, phone}.
 */
public interface SmsLoginApi {
    @FormUrlEncoded
    @POST("user/login")
    Call<LoginResult> login(@FieldMap Map<String, String> params);
}
