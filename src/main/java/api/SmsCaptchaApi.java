/*
 * Retrofit declaration of the SMS code request; its replies fit CaptchaCallbackPair.
 */
package api;

import com.zenvonex.dlm.business.login.pojo.SmsCaptchaResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Form-encoded POST to user/captcha {ticket, rand_str, phone, mt}: sends the SMS code.
 */
public interface SmsCaptchaApi {
    /**
     * The path is relative to the Retrofit base URL, and every map entry is sent as one form
     * field.
     */
    @FormUrlEncoded
    @POST("user/captcha")
    Call<SmsCaptchaResult> requestCaptcha(@FieldMap Map<String, String> params);
}
