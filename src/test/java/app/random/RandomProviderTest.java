/*
 * Checks that every createRandom call returns a distinct Random and that nextDouble stays within
 * [0, 1) over 100 draws.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import kotlin.random.Random;

import org.junit.Test;

public class RandomProviderTest {
    @Test
    public void givesAFreshRandomWithinBounds() {
        RandomProvider provider = new RandomProvider();
        Random random = provider.createRandom();
        // Identity comparison, so handing out one shared instance would fail.
        assertNotSame(random, provider.createRandom());
        for (int i = 0; i < 100; i++) {
            double d = random.nextDouble();
            assertTrue(d >= 0 && d < 1);
        }
    }
}
