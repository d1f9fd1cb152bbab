/*
 * Declares a parameterless Retrofit GET to comm/newntcnum returning a NoticeNumResult.
 */
package app.user;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumResult;

import retrofit2.Call;
import retrofit2.http.GET;

public interface NoticeNumApi {

    @GET("comm/newntcnum")
    Call<NoticeNumResult> noticeNum();
}
