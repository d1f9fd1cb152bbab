/*
 * Declares a Retrofit GET to comm/newntc; map entries become query parameters.
 */
package app.user;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeListResult;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface NoticeListApi {

    @GET("comm/newntc")
    Call<NoticeListResult> noticeList(@QueryMap Map<String, String> params);
}
