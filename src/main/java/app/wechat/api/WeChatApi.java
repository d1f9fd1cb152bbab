/*
 * Creates the WeChat SDK handle once, when the class is first used, and registers the app id with
 * it.
 */
package app.wechat.api;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenvonex.dlm.R;
import com.zenvonex.dlm.base.sys.Application;

/** The app's one WeChat SDK handle, registered with the app id from R.string.wechat_app_id. */
public class WeChatApi {

    public static final WeChatApi INSTANCE = new WeChatApi();

    public final IWXAPI api;

    private WeChatApi() {
        Context context = Application.getInstance();
        String appId = context.getString(R.string.wechat_app_id);
        // The third argument turns on the SDK's signature check.
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }
}
