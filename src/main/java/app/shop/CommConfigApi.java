/*
 * Retrofit endpoint definition: a GET to comm/config that returns the common config result.
 */
package app.shop;

import com.zenvonex.dlm.business.pojo.CommConfigResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CommConfigApi {
    @GET("comm/config")
    Call<CommConfigResult> fetchConfig();
}
