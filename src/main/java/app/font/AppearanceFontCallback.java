package app.font;

import android.graphics.Typeface;

/**
 * Stores the loaded font in the appearance and then forwards the result to callback.
 */
public class AppearanceFontCallback extends x.e_2.a_2 {

    public final TextAppearance appearance;
    public final androidx.activity.result.c_2 callback;

    public AppearanceFontCallback(TextAppearance appearance, androidx.activity.result.c_2 callback) {
        this.appearance = appearance;
        this.callback = callback;
    }

    @Override
    public void d(Typeface typeface) {
        // Applies the appearance's textStyle, such as bold or italic, on top of the loaded font.
        appearance.typeface = Typeface.create(typeface, appearance.textStyle);
        // useFallback is also set on success. Later fetchFont calls then report the stored
        // typeface instead of loading again.
        appearance.useFallback = true;

        callback.c(appearance.typeface, false /* fontResolvedSynchronously */);
    }

    @Override
    public void c(int reason) {
        appearance.useFallback = true;
        callback.b(reason);
    }

}
