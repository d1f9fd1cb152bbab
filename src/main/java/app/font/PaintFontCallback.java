package app.font;

import android.graphics.Typeface;
import android.text.TextPaint;

/**
 * Applies a fetched font to the paint first and then forwards it to fallbackCallback. Failures are
 * only forwarded.
 */
public class PaintFontCallback extends androidx.activity.result.c_2 {

    public final TextPaint paint;
    public final TextAppearance appearance;
    public final androidx.activity.result.c_2 fallbackCallback;

    public PaintFontCallback(TextAppearance appearance,
        TextPaint paint,
        androidx.activity.result.c_2 fallbackCallback) {
        super(2);
        this.appearance = appearance;
        this.paint = paint;
        this.fallbackCallback = fallbackCallback;
    }

    @Override
    public void b(int reason) {
        fallbackCallback.b(reason);
    }

    @Override
    public void c(Typeface font, boolean fontResolvedSynchronously) {
        // The order matters: the paint already has the font when the wrapped callback runs.
        appearance.applyTypefaceToPaint(paint, font);
        fallbackCallback.c(font, fontResolvedSynchronously);
    }

}
