/*
 * Flips the login view's agreement flag on each click and swaps the check image to match.
 */
package login;

import android.view.View;
import android.widget.ImageView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.login.ui.phone.LoginPhoneNumView;

public class AgreeToggleListener implements View.OnClickListener {

    public final LoginPhoneNumView view;

    public AgreeToggleListener(LoginPhoneNumView loginPhoneNumView) {
        view = loginPhoneNumView;
    }

    @Override
    public void onClick(View v) {

        // The image is picked from the value before the flip, so agreeing shows the selected icon.
        if (view.agreed) {
            view.checkImage.setImageResource(R.drawable.icon_radio_s_n);
        } else {
            view.checkImage.setImageResource(R.drawable.icon_radio_s_selected);
        }
        view.agreed = !view.agreed;
    }
}
