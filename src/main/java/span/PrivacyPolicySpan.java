/*
 * Clickable span for the privacy policy text; each tap starts a new WebViewActivity with a title
 * from resources and a fixed page.
 */
package span;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import app.util.StringUtils;

/** Link that opens the privacy policy in WebViewActivity. */
public class PrivacyPolicySpan extends ClickableSpan {
    public final Context context;

    public PrivacyPolicySpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The extra keys match those DirectLinkClickListener uses for WebViewActivity.
        intent.putExtra("activity_title_key", StringUtils.getString(R.string.privacy_policy));
        intent.putExtra("url_key", "https://static.store.example/doc/privacy.html");
        // The intent has no FLAG_ACTIVITY_NEW_TASK, so context must be an Activity or starting it
        // throws.
        context.startActivity(intent);
    }
}
