package app.font;

import android.graphics.Typeface;

public final class TypefaceCallback extends androidx.activity.result.c_2 {

    public final FontTarget target;
    public final Typeface typeface;
    public boolean cancelled;

    public interface FontTarget {}

    public TypefaceCallback(FontTarget fontTarget, Typeface fallbackTypeface) {
        super(2);
        this.typeface = fallbackTypeface;
        this.target = fontTarget;
    }

    /**
     * On failure, the fallback typeface given to the constructor is applied.
     */
    @Override
    public void b(int reason) {
        applyTypeface(typeface);
    }

    @Override
    public void c(Typeface font, boolean fontResolvedSynchronously) {
        applyTypeface(font);
    }

    public final void applyTypeface(Typeface typeface) {
        // Once cancelled, any later result is dropped.
        if (cancelled) {
            return;
        }
        // target must be a com.google.android.material.internal.b_2. Any other FontTarget throws
        // ClassCastException.
        com.google.android.material.internal.c_2 collapsing =
            ((com.google.android.material.internal.b_2) target).a;

        if (collapsing.v != null) {
            collapsing.v.cancelled = true;
        }
        boolean typefaceChanged = false;
        if (collapsing.s != typeface) {
            collapsing.s = typeface;
            typefaceChanged = true;
        }
        // The follow-up call is skipped when the same typeface is applied again.
        if (typefaceChanged) {
            collapsing.k();
        }
    }
}
