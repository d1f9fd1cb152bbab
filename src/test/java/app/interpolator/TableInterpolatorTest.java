/*
 * Checks linear interpolation over a three-value table and what happens at the input ends.
 */
package app.interpolator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TableInterpolatorTest {
    @Test
    public void interpolatesLinearlyBetweenTableValues() {
        TableInterpolator interpolator = new TableInterpolator(new float[]{0f, 1f, 0.5f}) {};
        // With the values {0, 1, 0.5} spread over 0..1 in steps of 0.5, input 0.25 lies halfway
        // between 0 and 1 and gives 0.5. Input 0.75 lies halfway between 1 and 0.5 and gives 0.75.
        assertEquals(0.5f, interpolator.getInterpolation(0.25f), 1e-6f);
        assertEquals(0.75f, interpolator.getInterpolation(0.75f), 1e-6f);
        // Input below 0 gives 0 exactly, and input 1 gives 1 rather than the last table value of
        // 0.5.
        assertEquals(0f, interpolator.getInterpolation(-1f), 0f);
        assertEquals(1f, interpolator.getInterpolation(1f), 0f);
    }
}
