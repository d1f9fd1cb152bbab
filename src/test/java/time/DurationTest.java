/*
 * Checks how time.Duration compares and prints, building each value straight from its raw long
 * through the static box-impl method.
 */
package time;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

public class DurationTest {
    /** Raw value: lowest bit 0 = nanoseconds, 1 = milliseconds; the value sits above it. */
    @SuppressWarnings("unchecked")
    private static Comparable<Object> duration(long value, boolean millis) throws Exception {
        // The hyphenated name can't be written in Java source, so the method is found by
        // reflection and invoked as a static with a null receiver.
        Method box = Duration.class.getDeclaredMethod("box-impl", long.class);
        // For example, 3 ns gives raw 6 and 5e12 ms gives 10000000000001. A negative value stays
        // negative after the shift.
        return (Comparable<Object>) box.invoke(null, (value << 1) | (millis ? 1 : 0));
    }

    @Test
    public void comparesAcrossUnitsAndSignsAndPrints() throws Exception {
        Comparable<Object> minus5e12ms = duration(-5_000_000_000_000L, true);
        Comparable<Object> plus5e12ms = duration(5_000_000_000_000L, true);
        Comparable<Object> threeNs = duration(3, false);
        assertTrue(minus5e12ms.compareTo(threeNs) < 0);
        assertTrue(threeNs.compareTo(minus5e12ms) > 0);
        assertTrue(plus5e12ms.compareTo(threeNs) > 0);
        assertTrue(duration(-3, false).compareTo(threeNs) < 0);
        assertEquals("0s", duration(0, false).toString());
        assertEquals("1.5ms", duration(1_500_000, false).toString());
        assertEquals("1m 30s", duration(90_000_000_000L, false).toString());
        assertEquals("-3ns", duration(-3, false).toString());
        // Long.MAX_VALUE >> 1 is the largest value that survives the shift, and in milliseconds it
        // must print as "Infinity".
        assertEquals("Infinity", duration(Long.MAX_VALUE >> 1, true).toString());
    }
}
