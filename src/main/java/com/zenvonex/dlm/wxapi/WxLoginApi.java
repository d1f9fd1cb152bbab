/*
 * Retrofit declaration of the WeChat login call; Retrofit builds the implementation from the
 * annotations.
 */
package com.zenvonex.dlm.wxapi;

import com.zenvonex.dlm.business.login.pojo.LoginResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Form-encoded POST to user/wx_login {code}: a WeChat auth code for a session. */
public interface WxLoginApi {
    /**
     * Each map entry becomes one form field.
     */
    @FormUrlEncoded
    @POST("user/wx_login")
    Call<LoginResult> wxLogin(@FieldMap Map<String, String> params);
}
