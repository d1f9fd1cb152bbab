/*
 * Click handler that closes the debug screen by finishing its activity, whichever view raised the
 * click.
 */
package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.DebugActivity;

/**
 * 调试结束界面点击监听
 */
public class DebugFinishListener implements View.OnClickListener {
    public final DebugActivity activity;

    public DebugFinishListener(DebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
