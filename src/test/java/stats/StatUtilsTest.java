/*
 * Tests three StatUtilsKt helpers: RC4 against a fixed vector and a round trip, whether the stat
 * service starts for a given SDK version, and setting the elevation of a MaterialShapeDrawable
 * background.
 */
package stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatUtilsTest {
    @Test
    public void rc4MatchesKnownVectorAndRoundTrips() {
        byte[] key = "Key".getBytes(StandardCharsets.US_ASCII);
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40,
                (byte) 0xAF, 0x0A, (byte) 0xD3};
        // rc4Process takes its key explicitly and must give exactly the nine expected bytes for
        // the nine plaintext bytes.
        byte[] cipher = StatUtilsKt.rc4Process(plain, key);
        assertArrayEquals(expected, cipher);
        // rc4Encrypt and rc4Decrypt take no key, and decrypting the encrypted bytes must give the
        // plaintext back.
        assertArrayEquals(plain, StatUtilsKt.rc4Decrypt(StatUtilsKt.rc4Encrypt(plain)));
    }

    @Test
    public void startsOnlyForASupportedSdkAndSetsShapeElevation() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(StatUtilsKt.startStatService(context, "app-key", "2.0.4"));
        // The same app key with version "3.0.0" must not start the service, although "2.0.4" does.
        assertFalse(StatUtilsKt.startStatService(context, "app-key", "3.0.0"));
        View view = new View(context);
        view.setBackground(new MaterialShapeDrawable());
        StatUtilsKt.setBackgroundElevation(view, 4f);
        // A delta of 0 requires the elevation to be exactly 4.
        assertEquals(4f, ((MaterialShapeDrawable) view.getBackground()).getElevation(), 0f);
    }
}
