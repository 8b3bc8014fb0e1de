package app.core.common.shared.support.internal;

import android.view.animation.Interpolator;

/**
 * Interpolator that also reports its current velocity.
 */
public abstract class BaseInterpolator implements Interpolator {
    public abstract float getVelocity();
}
