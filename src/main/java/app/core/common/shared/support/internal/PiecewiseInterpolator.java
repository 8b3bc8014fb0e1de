/*
 * Interpolator whose curve comes from evenly spaced samples in values. The two samples around the
 * input are passed to AppContextHolder.lerp.
 */
package app.core.common.shared.support.internal;

import android.view.animation.Interpolator;

public abstract class PiecewiseInterpolator implements Interpolator {
    public final float step;
    public final float[] values;

    public PiecewiseInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (float) (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // Example with 5 values: step is 0.25, so input 0.6 gives index 2 and local 0.4. The cap
        // at length minus 2 keeps index+1 inside the array.
        int index = Math.min((int) (input * (float) (values.length - 1)), values.length - 2);
        float local = (input - (float) index * step) / this.step;
        float start = values[index];
        return AppContextHolder.lerp(values[index + 1], start, local, start);
    }
}
