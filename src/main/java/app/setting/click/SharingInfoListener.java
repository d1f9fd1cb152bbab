/*
 * Opens the personal information sharing checklist in WebViewActivity, taking the title from a
 * string resource and passing the page address under url_key.
 */
package app.setting.click;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.setting.SettingActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import app.util.StringUtils;

/**
 * 个人信息共享清单点击监听
 *
 */
public class SharingInfoListener implements View.OnClickListener {
    public final SettingActivity activity;

    public SharingInfoListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The context comes from the list item's view, while the start call goes through the
        // settings activity.
        intent.setClass(activity.personalInfoSharingItem.getContext(), WebViewActivity.class);
        intent.putExtra("activity_title_key", StringUtils.getString(R.string.personal_information_sharing_checklist));
        intent.putExtra("url_key", "https://static.store.example/doc/sharemobile.html");
        activity.startActivity(intent);
    }
}
