/*
 * Opens WebViewActivity on a fixed personal-information page, passing a localized title and the
 * page address as extras.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import app.util.StringUtils;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.setting.SettingActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

public class OpenPersonalInfoListener implements View.OnClickListener {
    public final SettingActivity activity;

    public OpenPersonalInfoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The component's context comes from the personalInfoCollectionItem view, while the launch
        // itself still goes through the activity.
        intent.setClass(activity.personalInfoCollectionItem.getContext(), WebViewActivity.class);
        // The title text is resolved from a string resource on each click and sent under
        // "activity_title_key".
        intent.putExtra("activity_title_key", StringUtils.getString(R.string.personal_information_collection_checklist));
        intent.putExtra("url_key", "https://static.app.example/doc/personalinfocoll.html");
        activity.startActivity(intent);
    }
}
