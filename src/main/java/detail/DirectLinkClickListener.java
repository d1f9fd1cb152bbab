/*
 * Link button of the sku detail screen: picks a url from the current sku and starts
 * WebViewActivity with it.
 */
package detail;

import android.content.Intent;
import android.view.View;

import com.zenvonex.dlm.business.skudetail.SkuDetailActivity;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import app.util.StringUtils;

/**
 * Opens the sku's link (jump_url, else detail_url) in WebViewActivity.
 */
public class DirectLinkClickListener implements View.OnClickListener {
    public final SkuDetailActivity activity;

    public DirectLinkClickListener(SkuDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String url = activity.sku.getJumpUrl();
        // An empty jump url falls back to detail_url, which is passed on even if it is empty too.
        if (StringUtils.isEmpty(url)) {
            url = activity.sku.getDetail_url();
        }
        Intent intent = new Intent(activity, WebViewActivity.class);
        // This is the same extra key the span links use for their pages.
        intent.putExtra("url_key", url);
        activity.startActivity(intent);
    }
}
