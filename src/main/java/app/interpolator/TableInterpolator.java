/*
 * Maps an input in [0, 1] to an output by linear interpolation between equally spaced samples held
 * in values.
 */
package app.interpolator;

import android.view.animation.Interpolator;

public abstract class TableInterpolator implements Interpolator {
    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        this.values = values;
        // values needs at least two entries; with five entries, step is 0.25.
        this.step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1) return 1;
        if (input <= 0) return 0;
        // Example with five values: input 0.6 gives index 2 and fraction (0.6 - 0.5) / 0.25 = 0.4,
        // so the result is values[2] + 0.4 * (values[3] - values[2]). The cap at length - 2 keeps
        // index + 1 in range.
        int index = Math.min((int) ((this.values.length - 1) * input), this.values.length - 2);
        return this.values[index] + (input - index * this.step) / this.step * (this.values[index + 1] - this.values[index]);
    }
}
