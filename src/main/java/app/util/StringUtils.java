/*
 * Static helpers for resource strings, empty checks and null-safe equality.
 */
package app.util;

import com.zenvonex.dlm.base.sys.Application;

/**
 * String helpers shared by the whole app.
 */
public class StringUtils {

    /** Lower-case hexadecimal digits, used to print digests. */
    public static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * Needs Application.instance to be set, so it can only be used once the application object
     * exists.
     */
    public static String getString(int resId) {
        return Application.instance.getString(resId);
    }

    /**
     * Only null and zero length count as empty; " " does not.
     */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
