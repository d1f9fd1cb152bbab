/*
 * Applies a fetched font, or a fallback typeface on failure, as the collapsed typeface of a
 * CollapsingTextHelper obtained from a FontTarget. Setting cancelled stops any later result from
 * being applied.
 */
package app.font;

import android.graphics.Typeface;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TypefaceCallback extends TextAppearanceFontCallback {

    public final FontTarget target;
    public final Typeface fallbackTypeface;
    /**
     * Public and not reset here: once true, every later success or failure becomes a no-op.
     */
    public boolean cancelled;

    public interface FontTarget {
        CollapsingTextHelper getCollapsingTextHelper();
    }

    public TypefaceCallback(FontTarget fontTarget, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.target = fontTarget;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // On failure the fallback typeface given at construction is applied, so the helper always
        // ends up with some typeface.
        applyTypeface(fallbackTypeface);
    }

    @Override
    public void onFontRetrieved(Typeface font, boolean fontResolvedSynchronously) {
        applyTypeface(font);
    }

    public final void applyTypeface(Typeface typeface) {
        if (cancelled) {
            return;
        }
        // The helper is fetched at the time the result arrives, not at construction.
        CollapsingTextHelper collapsing = target.getCollapsingTextHelper();

        // Cancels the helper's own pending font load; the layout is recalculated only when the
        // typeface changes.
        collapsing.setCollapsedTypeface(typeface);
    }
}
