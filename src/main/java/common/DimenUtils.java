package common;

import com.zenvonex.dlm.base.sys.Application;

/**
 * Dimension helpers; every method reads the resources of the running application.
 */
public class DimenUtils {

    /** A dimension resource in whole pixels. */
    public static int getPixelSize(int dimenResId) {
        return Application.instance.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getPixels(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int toPixels(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int getDimenPixelSize(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int getDimensionPixelSize(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int dimenToPx(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int getDimen(int dimenResId) {
        return getPixelSize(dimenResId);
    }

    public static int getDimension(int dimenResId) {
        return (int) Application.instance.getResources().getDimension(dimenResId);
    }

    /** Opens a web address in the app's web page screen; an empty one is ignored. */
    public static void openUrl(android.content.Context context, String url) {
        if (context == null || app.util.StringUtils.isEmpty(url)) {
            return;
        }
        android.content.Intent intent = new android.content.Intent();
        intent.setClassName(context, "com.zenvonex.dlm.business.webview.WebViewActivity");
        intent.putExtra("url_key", url);
        context.startActivity(intent);
    }
}
