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
}
