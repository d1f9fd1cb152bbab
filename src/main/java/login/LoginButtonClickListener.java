package login;

import android.view.View;

import app.share.ShareViewHolder;
import kotlin.jvm.functions.Function0;

/**
 * A login button's click (DelegatingClickListener's kind 0): once checkAction allows it, the
 * WeChat button (first == 1) starts the WeChat sign-in.
 */
public final class LoginButtonClickListener implements View.OnClickListener {
    public final ShareViewHolder holder;

    public LoginButtonClickListener(ShareViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View it) {
        Function0 labelView = (Function0) holder.labelView;
        boolean checked = labelView != null ? ((Boolean) labelView.invoke()).booleanValue() : false;
        if (checked) {
            ItemData data = (ItemData) holder.boundData;
            if (data != null && data.first == 1) {
                holder.shareToWeChat();
            }
        }
    }
}
