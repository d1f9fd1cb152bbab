/*
 * Returns the ticket string to the caller of VerificationCodeActivity as RESULT_OK under the extra
 * key key_t_cloud_ticket_info, then finishes the activity.
 */
package login;

import android.app.Activity;
import android.content.Intent;

import kotlin.jvm.functions.Function1;
import app.util.LogUtils;

import com.zenvonex.dlm.business.login.ui.phone.VerificationCodeActivity;

public class TicketResultCallback implements Function1 {
    public final VerificationCodeActivity activity;

    public TicketResultCallback(VerificationCodeActivity verificationCodeActivity) {
        this.activity = verificationCodeActivity;
    }

    @Override
    public Object invoke(Object o) {
        String ticketInfo = (String) o;
        LogUtils.logInfo(ticketInfo);
        Intent intent = new Intent();
        intent.putExtra("key_t_cloud_ticket_info", ticketInfo);
        // The result must be set before finish so that it reaches the caller.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return null;
    }
}
