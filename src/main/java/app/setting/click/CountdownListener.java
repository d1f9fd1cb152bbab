/*
 * Countdown time-end callback tied to the drop-user screen it was created with.
 */
package app.setting.click;

import com.zenvonex.dlm.business.setting.DropUserActivity;
import com.zenvonex.dlm.business.view.CountdownTextView;

/**
 * 申请注销按钮倒计时监听
 *
 */
public class CountdownListener implements CountdownTextView.TimeEndCallback {
    /**
     * The screen this callback acts on, fixed at construction.
     */
    public final DropUserActivity activity;

    public CountdownListener(DropUserActivity activity) {
        this.activity = activity;
    }
}
