/*
 * Retrofit service whose relative path resolves against the Retrofit instance's base URL.
 */
package user;

import com.zenvonex.dlm.business.structure.my.pojo.UserCenterResult;

import retrofit2.Call;
import retrofit2.http.GET;

/** GET user/info: the signed-in user. */
public interface UserInfoApi {
    @GET("user/info")
    Call<UserCenterResult> userInfo();
}
