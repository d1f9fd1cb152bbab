/*
 * Click handler that closes the about screen by finishing the activity it was built with,
 * whichever view was clicked.
 */
package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.AboutActivity;

/**
 * 关于结束界面点击监听
 *
 */
public class AboutFinishListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutFinishListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
