/*
 * Receives the asynchronous result of a font resource load started by TextAppearance.fetchFont. It
 * records the outcome on the shared TextAppearance, so that later fetches can skip loading, and
 * then forwards the outcome to the caller's TextAppearanceFontCallback.
 */
package app.font;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class AppearanceFontCallback extends ResourcesCompat.FontCallback {

    public final TextAppearance appearance;
    public final TextAppearanceFontCallback callback;

    public AppearanceFontCallback(TextAppearance appearance, TextAppearanceFontCallback callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public void onFontRetrieved(Typeface typeface) {
        // The loaded font is re-created with the appearance's textStyle, so a bold or italic style
        // from the text appearance is kept.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        // fontResolved is also set on success. Later fetchFont calls then report the stored
        // typeface instead of loading again.
        appearance.fontResolved = true;

        callback.onFontRetrieved(appearance.typeface, false /* fontResolvedSynchronously */);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // Failure also marks the font resolved but leaves the fallback typeface from
        // ensureTypeface in place, so later fetchFont calls report that fallback as a synchronous
        // success.
        appearance.fontResolved = true;
        callback.onFontRetrievalFailed(reason);
    }

}
