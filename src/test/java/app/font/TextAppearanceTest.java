/*
 * Robolectric tests for TextAppearance font loading and for TypefaceCallback. The recorder appends
 * each callback's arguments to results in call order, so one list shows which callback ran and
 * what it received. The first test applies a style to a paint and drains the main looper. It then
 * checks the text size, the fallback typeface and the single recorded failure, and checks that a
 * later fetch answers at once. The second test checks that a failure applies the fallback and that
 * a cancelled callback ignores a font arriving later.
 */
package app.font;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;
import android.view.View;

import com.google.android.material.internal.CollapsingTextHelper;
import com.google.android.material.resources.TextAppearanceFontCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TextAppearanceTest {
    private final List<Object> results = new ArrayList<>();
    /**
     * A success adds two entries (typeface, synchronous) and a failure adds one (reason), so list
     * length and order identify the sequence.
     */
    private final TextAppearanceFontCallback recorder = new TextAppearanceFontCallback() {
        @Override
        public void onFontRetrieved(Typeface typeface, boolean synchronous) {
            results.add(typeface);
            results.add(synchronous);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            results.add(reason);
        }
    };

    @Test
    public void appliesStyleToPaintThenAnswersFromTheFallback() {
        Context context = RuntimeEnvironment.getApplication();
        // The style's android:fontFamily is a family name, not a font file: the load fails.
        TextAppearance appearance = new TextAppearance(context,
                androidx.appcompat.R.style.TextAppearance_AppCompat_Large);
        TextPaint paint = new TextPaint();
        appearance.applyToPaint(context, paint, recorder);
        // Runs any font work posted to the main looper before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // The style's 22sp converted to pixels with scaledDensity; at a scaledDensity of 2.0, for
        // example, the paint size is 44.
        assertEquals(22 * context.getResources().getDisplayMetrics().scaledDensity, paint.getTextSize(), 0.01f);
        assertSame(appearance.typeface, paint.getTypeface());
        // Exactly one callback arrived, the failure with reason -3, and no success.
        assertEquals(List.of(-3), results);
        // The font counts as resolved even after the failure, so later requests are answered
        // without loading again.
        assertTrue(appearance.fontResolved);

        appearance.fetchFont(context, recorder);
        // The resolved appearance answers synchronously with its fallback typeface, appended after
        // the earlier failure.
        assertEquals(List.of(-3, appearance.typeface, true), results);
    }

    @Test
    public void typefaceCallbackAppliesFallbackUntilCancelled() {
        CollapsingTextHelper helper = new CollapsingTextHelper(new View(RuntimeEnvironment.getApplication()));
        TypefaceCallback callback = new TypefaceCallback(() -> helper, Typeface.SERIF);
        // The failure applies the SERIF fallback to the helper's collapsed typeface.
        callback.onFontRetrievalFailed(1);
        assertSame(Typeface.SERIF, helper.getCollapsedTypeface());
        // Once cancelled, a font delivered later must leave the helper unchanged.
        callback.cancelled = true;
        callback.onFontRetrieved(Typeface.MONOSPACE, false);
        assertSame(Typeface.SERIF, helper.getCollapsedTypeface());
    }
}
