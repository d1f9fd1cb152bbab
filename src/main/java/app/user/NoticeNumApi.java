package app.user;

import com.zenvonex.dlm.business.structure.my.pojo.NoticeNumResult;

import o6.Call;
import q6.GET;

/**
 * GET comm/newntcnum with no parameters.
 */
public interface NoticeNumApi {

    @GET("comm/newntcnum")
    Call<NoticeNumResult> noticeNum();
}
