/*
 * Retrofit declaration of the withdraw request; CancelDropCallback fits its Observable reply.
 */
package app.setting.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Form-encoded POST to user/cancel_drop: withdraws the cancellation request. */
public interface CancelDropApi {
    /**
     * Every map entry is sent as one form field.
     */
    @FormUrlEncoded
    @POST("user/cancel_drop")
    Observable<DropResult> cancelDrop(@FieldMap Map<String, String> params);
}
