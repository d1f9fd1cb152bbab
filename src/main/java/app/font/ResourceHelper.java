/*
 * Reads colors and drawables from styled attribute arrays, preferring AppCompat's resolution of a
 * referenced resource over the array's own value. It also classifies the system font scale against
 * two thresholds.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public class ResourceHelper {

    public static ColorStateList getTintedColorStateList(
        Context context, TintTypedArray attributes, int id) {
        // A resource id of 0 means the attribute holds an inline value rather than a reference, so
        // it goes straight to the array's own lookup.
        if (attributes.hasValue(id)) {
            int resourceId = attributes.getResourceId(id, 0);
            if (resourceId != 0) {
                ColorStateList tintedColor = AppCompatResources.getColorStateList(context, resourceId);

                if (tintedColor != null) {
                    return tintedColor;
                }
            }
        }
        // Reached when the attribute is absent, inline, or AppCompat returned null; the array then
        // decides, which may yield null for an absent attribute.
        return attributes.getColorStateList(id);
    }

    /**
     * Like {@link TypedArray#getColorStateList(int)} except the referenced resource, if any, is
     * resolved first.
     */
    public static ColorStateList getColorStateList(
        Context context, TypedArray typedArray, int index) {
        // Same resolution order as getTintedColorStateList, for a plain TypedArray.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList tintedColor = AppCompatResources.getColorStateList(context, resourceId);

                if (tintedColor != null) {
                    return tintedColor;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /** Like {@link TypedArray#getDrawable(int)} except the referenced resource, if any, is resolved first. */
    public static Drawable getDrawable(
        Context context,
        TypedArray typedArray,
        int id) {
        // Same fallback chain as the color lookups: AppCompat first for references, then the array
        // itself.
        if (typedArray.hasValue(id)) {
            int resourceId = typedArray.getResourceId(id, 0);
            if (resourceId != 0) {
                Drawable tintedDrawable = AppCompatResources.getDrawable(context, resourceId);

                if (tintedDrawable != null) {
                    return tintedDrawable;
                }
            }
        }
        return typedArray.getDrawable(id);
    }

    /**
     * Threshold is inclusive: a fontScale of 1.3 counts as large, while 1.15 does not.
     */
    public static boolean isLargeText(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        float largeFontScaleThreshold = 1.3f;
        return (configuration.fontScale >= largeFontScaleThreshold);
    }

    /**
     * Inclusive as well: a fontScale of exactly 2.0 is extra large, and any scale that passes here
     * also passes isLargeText.
     */
    public static boolean isExtraLargeText(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        float extraLargeFontScaleThreshold = 2.0f;
        return (configuration.fontScale >= extraLargeFontScaleThreshold);
    }
}
