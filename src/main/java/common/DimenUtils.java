/*
 * Static helpers that read from the running Application instance. They cover dimension lookups, a
 * fixed title typeface, forgiving number parsing, query-string splitting, clipboard copy, opening
 * a url in WebViewActivity and URL encoding. None of them keep state, and parsing, clipboard and
 * encoding failures come back as fallback values instead of exceptions.
 */
package common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;

import com.zenvonex.dlm.base.sys.Application;
import com.zenvonex.dlm.business.webview.WebViewActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import app.util.StringUtils;

/**
 * Dimension helpers; every method reads the resources of the running application.
 */
public class DimenUtils {

    /** A dimension resource in whole pixels. */
    public static int getDimensionPixelSize(int dimenResId) {
        return Application.instance.getResources().getDimensionPixelSize(dimenResId);
    }

    public static int getDimension(int dimenResId) {
        // The cast drops the fraction, so 12.7 becomes 12, whereas getDimensionPixelSize rounds.
        return (int) Application.instance.getResources().getDimension(dimenResId);
    }

    /** The typeface of titles. */
    public static Typeface getTypeface() {
        return Typeface.DEFAULT_BOLD;
    }

    /** The number in text, or fallback when it is empty or not a number. */
    public static float parseFloat(String text, float fallback) {
        try {
            return Float.parseFloat(text);
        } catch (Exception e) {
            // Catching Exception also covers a null text, whose NullPointerException returns
            // fallback.
            return fallback;
        }
    }

    /** Puts the fields of a query string "k=v&k2=v2" into map. */
    public static void putParam(Map<String, String> map, String params) {
        if (params == null) {
            return;
        }
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            // The eq > 0 test skips pairs without "=" or with an empty key. Example:
            // "a=1&b&=2&c=x=y" puts a=1 and c=x=y. Values are not URL-decoded, and a later
            // duplicate key overwrites the earlier one.
            if (eq > 0) {
                map.put(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
    }

    /** Puts text on the clipboard; false when that fails. */
    public static boolean copyToClipboard(String text) {
        try {
            ClipboardManager cm = (ClipboardManager) Application.instance.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is "share_url"; a missing service or a refused clip lands in the
            // catch.
            cm.setPrimaryClip(ClipData.newPlainText("share_url", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Opens a web address in the app's web page screen; an empty one is ignored. */
    public static void openUrl(Context context, String url) {
        if (context == null || StringUtils.isEmpty(url)) {
            return;
        }
        // Only url_key is set, so the screen shows no preset title and loads the page with a GET.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url_key", url);
        context.startActivity(intent);
    }

    public static String urlEncode(String text) {
        try {
            // Uses form encoding, so a space becomes "+"; null gives an empty string.
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }
}
