/*
 * Reads a text appearance style into fields and turns it into a Typeface applied to a TextPaint.
 * ensureTypeface builds a synchronous fallback from the font family name or typeface index.
 * fetchFont then tries to load the fontId resource and reports through AppearanceFontCallback. The
 * typeface and fontResolved fields are shared with that callback, so a font is loaded at most once
 * per instance and later fetches answer at once. applyToPaint combines both steps and also sets
 * color and shadow.
 */
package app.font;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

public class TextAppearance {

    /** Font size in pixels. */
    public float textSize;

    /** The color of the text. */
    public final ColorStateList textColor;

    /** The style of the text. e.g. bold/italic */
    public final int textStyle;

    /**
     * Index of the typeface. 1 is for sans, 2 is for serif, 3 is for monospace, any other value is
     * for the default typeface.
     */
    public final int typefaceIndex;

    /**
     * 0 when the chosen font family attribute is not a resource reference; fetchFont then loads
     * nothing.
     */
    public final int fontId;
    public final String fontFamily;

    public final ColorStateList shadowColor;

    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;

    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    /**
     * Set by ensureTypeface and replaced by AppearanceFontCallback when a font loads.
     */
    public Typeface typeface;
    /**
     * Once true, fetchFont reports the current typeface synchronously instead of starting a load;
     * it is set on success, on failure, and when there is no font resource.
     */
    public boolean fontResolved = false;

    public TextAppearance(Context context, int attrId) {
        // attrId is passed as the style resource, so the values come from that style rather than
        // from a view's attributes.
        final TypedArray textAppearance = context.obtainStyledAttributes(attrId, R.styleable.TextAppearance);

        textSize = textAppearance.getDimension(R.styleable.TextAppearance_android_textSize, 0);
        textColor =
            ResourceHelper.getColorStateList(context, textAppearance, R.styleable.TextAppearance_android_textColor);

        ResourceHelper.getColorStateList(context, textAppearance, R.styleable.TextAppearance_android_textColorHint);
        ResourceHelper.getColorStateList(context, textAppearance, R.styleable.TextAppearance_android_textColorLink);

        textStyle = textAppearance.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        // Defaults to 1, so a style without android:typeface falls back to sans-serif in
        // ensureTypeface.
        typefaceIndex = textAppearance.getInt(R.styleable.TextAppearance_android_typeface, 1);

        boolean hasFontFamily = textAppearance.hasValue(R.styleable.TextAppearance_fontFamily);
        // app:fontFamily wins over android:fontFamily when the style sets both.
        int fontFamilyId = hasFontFamily
            ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
        fontId = textAppearance.getResourceId(fontFamilyId, 0);
        fontFamily = textAppearance.getString(fontFamilyId);

        textAppearance.getBoolean(R.styleable.TextAppearance_textAllCaps, false);

        shadowColor = ResourceHelper.getColorStateList(context, textAppearance, R.styleable.TextAppearance_android_shadowColor);

        shadowDx = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowDx, 0);
        shadowDy = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowDy, 0);
        shadowRadius = textAppearance.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0);

        // The first array is recycled before the second is obtained; no field reads from it after
        // this point.
        textAppearance.recycle();

        // Letter spacing is read from a separate styleable, and hasLetterSpacing records whether
        // the style set it at all, so 0 can be told apart from absent.
        final TypedArray letterSpacingAppearance = context.obtainStyledAttributes(attrId, com.zenvonex.dlm.R.styleable.LetterSpacingAppearance);

        hasLetterSpacing = letterSpacingAppearance.hasValue(com.zenvonex.dlm.R.styleable.LetterSpacingAppearance_android_letterSpacing);
        letterSpacing = letterSpacingAppearance.getFloat(com.zenvonex.dlm.R.styleable.LetterSpacingAppearance_android_letterSpacing, 0);
        letterSpacingAppearance.recycle();
    }

    /**
     * Loads the font and reports the result to the given callback.
     *
     * @param context Context
     * @param callback Callback
     */
    public void fetchFont(Context context, TextAppearanceFontCallback callback) {
        ensureTypeface();
        // No font resource: the fallback from ensureTypeface is the final typeface.
        if (fontId == 0) {
            fontResolved = true;
        }

        if (fontResolved) {
            callback.onFontRetrieved(typeface, true /* fontResolvedSynchronously */);
            return;
        }

        try {
            AppearanceFontCallback fontCallback = new AppearanceFontCallback(this, callback);
            // A restricted context takes the same failure path as a real failed load, through
            // AppearanceFontCallback, so fontResolved is still set.
            if (context.isRestricted()) {
                // If the context is restricted, we fail all fetches. This simulates the behavior
                // when
                // font loading fails.
                fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                ResourcesCompat.getFont(
                    context,
                    fontId,
                    fontCallback,
                    null);
            }
        } catch (Resources.NotFoundException e) {
            // This is a failure case. Prevent further requests for this font.
            fontResolved = true;

            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            // Any other load error is logged with the family name and reported as a load error;
            // typeface keeps its fallback value.
            Log.d(
                "TextAppearance",
                "Error loading font " + fontFamily,
                e);
            // This is a failure case. Prevent further requests for this font.
            fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Applies this appearance to the paint and fetches the font, applying it to the paint before
     * the callback is invoked.
     */
    public void applyToPaint(
        Context context,
        TextPaint textPaint,
        TextAppearanceFontCallback callback) {
        // The fallback typeface is applied at once, so the paint is usable before any asynchronous
        // load finishes.
        ensureTypeface();

        applyTypefaceToPaint(textPaint, typeface);
        fetchFont(
            context,
            new PaintFontCallback(this, textPaint, callback));

        // Color is picked for the paint's current drawable state; with no textColor the paint is
        // set to opaque black.
        ColorStateList textColor = this.textColor;
        int textColorInt =
            (textColor != null)
                ? textColor.getColorForState(
                textPaint.drawableState, textColor.getDefaultColor())
                : 0xFF000000;
        textPaint.setColor(textColorInt);
        ColorStateList shadowColor = this.shadowColor;
        // With no shadow color the shadow color is 0, which is fully transparent.
        int shadowColorInt =
            (shadowColor != null)
                ? shadowColor.getColorForState(
                textPaint.drawableState, shadowColor.getDefaultColor())
                : 0;
        textPaint.setShadowLayer(
            shadowRadius, shadowDx, shadowDy, shadowColorInt);
    }

    public final void ensureTypeface() {
        // A family name takes precedence over typefaceIndex; the index is used only when no
        // typeface could be made from the name.
        if (typeface == null && fontFamily != null) {
            typeface = Typeface.create(fontFamily, textStyle);
        }

        if (typeface == null) {
            switch (typefaceIndex) {
                case 1:
                    typeface = Typeface.SANS_SERIF;
                    break;
                case 2:
                    typeface = Typeface.SERIF;
                    break;
                case 3:
                    typeface = Typeface.MONOSPACE;
                    break;
                default:
                    typeface = Typeface.DEFAULT;
                    break;
            }
            // The chosen base family is re-created with textStyle, so the fallback carries the
            // requested weight and slant.
            typeface = Typeface.create(typeface, textStyle);
        }
    }

    public void applyTypefaceToPaint(TextPaint paint, Typeface typeface) {
        paint.setTypeface(typeface);

        // Style bits asked for but missing from the typeface are faked. For example, textStyle
        // BOLD_ITALIC (3) with a bold typeface (1) gives fake = 3 & ~1 = 2, so the text is skewed
        // by -0.25 and is not fake-bolded.
        int fake = textStyle & ~typeface.getStyle();
        paint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        paint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0);
        paint.setTextSize(textSize);

        // Without a letterSpacing in the style, the paint's existing letter spacing is left
        // untouched.
        if (hasLetterSpacing) {
            paint.setLetterSpacing(letterSpacing);
        }
    }

}
