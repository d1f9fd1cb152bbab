/*
 * Flips the agreement checkbox on the drop-user screen and refreshes the button that depends on
 * it.
 */
package app.setting.click;

import android.view.View;
import android.widget.ImageView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.setting.DropUserActivity;

/**
 * 注销用户单选框限制事件
 *
 */
public class DropRadioListener implements View.OnClickListener {
    public final DropUserActivity activity;

    public DropRadioListener(DropUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ImageView checkImage = activity.checkImage;
        // The icon is chosen from the value before the flip, so agreed true shows the unselected
        // icon and false shows the selected one, which keeps the image and the flag in step.
        checkImage.setImageResource(activity.agreed ? R.drawable.icon_radio_s_n : R.drawable.icon_radio_s_selected);
        activity.agreed = !activity.agreed;
        // 更新申请注册按钮背景
        activity.updateGetButtonBackground();
    }
}
