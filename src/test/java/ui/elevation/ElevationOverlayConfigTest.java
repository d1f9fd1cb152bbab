/*
 * Builds ElevationOverlayConfig from contexts themed with the Material Components dark and light
 * themes and checks what it reads: in the dark theme the overlay is on with a white overlay
 * colour, and in the light theme it is off with a white surface colour.
 */
package ui.elevation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Color;
import android.view.ContextThemeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElevationOverlayConfigTest {
    private static Context themed(int theme) {
        // Wrapping the application context lets each test apply its own theme without an activity.
        return new ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme);
    }

    @Test
    public void readsOverlaySettingsFromTheTheme() {
        ElevationOverlayConfig dark = new ElevationOverlayConfig(
                themed(com.google.android.material.R.style.Theme_MaterialComponents));
        assertTrue(dark.enabled);
        assertEquals(Color.WHITE, dark.overlayColor);
        ElevationOverlayConfig light = new ElevationOverlayConfig(
                themed(com.google.android.material.R.style.Theme_MaterialComponents_Light));
        assertFalse(light.enabled);
        assertEquals(Color.WHITE, light.surfaceColor);
    }
}
