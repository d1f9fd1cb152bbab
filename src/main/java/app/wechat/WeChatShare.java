/*
 * Sends web-page links to WeChat through the shared WeChatApi handle. shareWebPage builds the page
 * message, attaches an optional thumbnail and sends it at once. shareWebPageWithImage first loads
 * the thumbnail from a URL on a new thread, then calls shareWebPage through ToastUtils.post. Both
 * stop with a toast when WeChat is not installed.
 */
package app.wechat;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.wechat.api.WeChatApi;
import ui.ToastUtils;

/**
 * Shares a web page to WeChat: scene 0 is a friend, 1 the moments.
 */
public class WeChatShare {

    static final int THUMB_SIZE = 150;

    static boolean checkInstalled() {
        if (!WeChatApi.INSTANCE.api.isWXAppInstalled()) {
            ToastUtils.show("未安装微信，无法分享");
            return false;
        }
        return true;
    }

    public static boolean shareWebPage(String url, String title, String desc, Bitmap thumb, int scene) {
        if (!checkInstalled()) {
            return false;
        }
        IWXAPI api = WeChatApi.INSTANCE.api;
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = desc;
        if (thumb != null) {
            // The thumbnail is scaled to exactly 150 by 150 pixels, so a non-square image is
            // stretched.
            message.setThumbImage(Bitmap.createScaledBitmap(thumb, THUMB_SIZE, THUMB_SIZE, true));
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time suffix gives each request a distinct transaction string, unless two requests
        // are built in the same millisecond.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        req.scene = scene;
        return api.sendReq(req);
    }

    /** Loads the image off the main thread, then shares with it (or without, if it fails). */
    public static void shareWebPageWithImage(Context context, String url, String title, String desc, String imgUrl, int scene) {
        if (!checkInstalled()) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                // get() blocks this thread until Glide finishes. The thread is given the
                // application context so that it doesn't hold the caller's context.
                bitmap = Glide.with(appContext).asBitmap().load(imgUrl).submit(THUMB_SIZE, THUMB_SIZE).get();
            } catch (Exception ignored) {
            }
            final Bitmap thumb = bitmap;
            ToastUtils.post(() -> shareWebPage(url, title, desc, thumb, scene));
        }).start();
    }
}
