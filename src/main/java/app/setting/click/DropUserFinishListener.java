package app.setting.click;

import android.view.View;

import com.zenvonex.dlm.business.setting.DropUserActivity;

/**
 * 注销用户界面结束点击监听
 */
public class DropUserFinishListener implements View.OnClickListener {
    /**
     * Click handler that closes the drop-user screen by finishing its activity, whichever view was
     * clicked.
     */
    public final DropUserActivity activity;

    public DropUserFinishListener(DropUserActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
