/*
 * Holder shared by three kinds of list rows, chosen by viewType: share buttons (0), login buttons
 * (1) and liked-SKU rows (any other value). bind checks that the item's class matches the view
 * type. When it matches and has data, bind stores the data and fills the icon and label. The
 * holder can also start a WeChat login through the shared API instance.
 */
package app.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvonex.dlm.R;
import com.zenvonex.dlm.business.mainlist.skulike.SkuLikeItem;
import com.zenvonex.dlm.business.pojo.SkuConfObj;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import ui.ToastUtils;
import app.list.ListItem;
import app.list.ListViewHolder;
import app.util.StringUtils;
import app.util.ViewUtils;
import app.wechat.api.WeChatApi;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import config.ApiConfig;

import login.DelegatingClickListener;
import login.ItemData;
import login.LoginButtonItem;

public final class ShareViewHolder extends ListViewHolder {
    public static final int SHARE_BUTTON_TYPE = 0;
    /**
     * Data from the last successful bind; left unchanged when an item does not match.
     */
    public Object boundData;
    public ImageView iconView;
    /**
     * Typed Object because it holds a TextView in the view-type constructor but the Function0
     * callback in the login constructor.
     */
    public Object labelView;
    public final int viewType;

    public ShareViewHolder(View view, int viewType){
        super(view);
        this.viewType = viewType;
        // Any view type other than 2 uses the share-button view ids; only 2 uses the liked-SKU
        // ids.
        if (viewType != 2) {
            this.iconView = view.findViewById(R.id.shareBtnImage);
            this.labelView = (TextView) view.findViewById(R.id.shareBtnName);
            return;
        }
        this.iconView = view.findViewById(R.id.skuLikeImage);
        this.labelView = (TextView) view.findViewById(R.id.skuLikeName);
    }

    public ShareViewHolder(View view, Function0<Boolean> callback) {
        super(view);
        // Login rows are type 1; clicks on the image are throttled and forwarded to this holder
        // through DelegatingClickListener.
        this.viewType = 1;
        this.labelView = callback;
        ViewUtils.setThrottledClickListener(this.iconView = view.findViewById(R.id.imageView), new DelegatingClickListener(this));
    }

    public void loginWithWeChat() {
        IWXAPI api = WeChatApi.INSTANCE.api;
        // Without the WeChat app no request is sent, and a toast tells the user instead.
        if (!api.isWXAppInstalled()) {
            ToastUtils.show("您还没有安装微信");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope and tags the request with a fixed state string.
        req.scope = "snsapi_userinfo";
        req.state = "do_wechat_auth";
        api.sendReq(req);
    }

    @Override
    public void bind(ListItem item) {
        // Case 0 needs a ShareButtonItem, case 1 a LoginButtonItem and every other type a
        // SkuLikeItem; a mismatched item or null data leaves the views untouched.
        switch (this.viewType) {
            case 0:
                if (item instanceof ShareButtonItem) {
                    ShareItem data = ((ShareButtonItem) item).data;
                    if (data != null) {
                        this.boundData = data;
                        ImageView imageView = this.iconView;
                        if (imageView != null) {
                            imageView.setImageResource(data.iconRes);
                        }
                        TextView textView = (TextView) this.labelView;
                        if (textView != null) {
                            textView.setText(data.label);
                        }
                    }
                }
                break;
            case 1:
                if (item instanceof LoginButtonItem) {
                    ItemData data = ((LoginButtonItem) item).data;
                    if (data != null) {
                        // Login rows show only an icon, because the label slot holds the callback,
                        // so no text is set.
                        this.boundData = data;
                        ImageView imageView = this.iconView;
                        if (imageView != null) {
                            // iconRes is an image resource id.
                            imageView.setImageResource(data.iconRes);
                            return;
                        }
                        return;
                    }
                    return;
                }
                break;
            default:
        if (item instanceof SkuLikeItem){
            SkuConfObj data = ((SkuLikeItem) item).data;
            if (data != null) {
                this.boundData = data;
                ImageView imageView = this.iconView;
                if (imageView != null) {
                    // Example: an icon of "/img/a.png" becomes ApiConfig.baseUrl + "/img/a.png",
                    // while a full URL is used as is. A null or empty icon is passed to loadImage
                    // unchanged.
                    String url = data.getIcon();
                    if (!StringUtils.isEmpty(url)) {
                        Intrinsics.checkNotNullExpressionValue(url, "iconUrl");
                        // relative icon paths get the base URL prepended
                        if (url.indexOf("/") == 0) {
                            url = ApiConfig.baseUrl + url;
                        }
                    }

                    ToastUtils.loadImage(imageView, url, imageView);
                }

                // 设置名称
                TextView textView = (TextView) this.labelView;
                if (textView != null) {
                    textView.setText(data.getName());
                }
            }
        }
        break;}
    }

}
