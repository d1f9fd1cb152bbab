/*
 * Wraps a caller's font callback so that a retrieved font is applied to a TextPaint, together with
 * the appearance's style, size and letter spacing, before the caller is told;
 * TextAppearance.applyToPaint creates one for each fetch.
 */
package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class PaintFontCallback extends TextAppearanceFontCallback {

    public final TextPaint paint;
    public final TextAppearance appearance;
    public final TextAppearanceFontCallback fallbackCallback;

    public PaintFontCallback(TextAppearance appearance,
        TextPaint paint,
        TextAppearanceFontCallback fallbackCallback) {
        this.appearance = appearance;
        this.paint = paint;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // On failure the paint keeps the typeface that applyToPaint set before fetching, so only
        // the caller needs to react.
        fallbackCallback.onFontRetrievalFailed(reason);
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fontResolvedSynchronously) {
        // Applying first means the caller's callback already sees the paint in its final state.
        appearance.applyTypefaceToPaint(paint, font);
        fallbackCallback.onFontRetrieved(font, fontResolvedSynchronously);
    }

}
