/*
 * Retrofit declaration of the account cancellation request. DropUserCallback observes its
 * DropResult reply, and every map entry becomes one form field.
 */
package app.setting.api;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Form-encoded POST to user/drop: applies to cancel the signed-in account. */
public interface DropUserApi {
    @FormUrlEncoded
    @POST("user/drop")
    Observable<DropResult> dropUser(@FieldMap Map<String, String> params);
}
