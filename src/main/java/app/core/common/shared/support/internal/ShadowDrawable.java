/*
 * Drawable that paints nothing and returns 0 from getOpacity, plus a static helper that computes a
 * shadow offset.
 */
package app.core.common.shared.support.internal;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ShadowDrawable extends Drawable {

    public static final double   COS_45_DEGREES = Math.cos(Math.toRadians(45));
    public static final int      INITIAL_ZERO   = 0;

    /**
     * The result is 1.5 × theta, plus (1 − cos 45°) × radius ≈ 0.293 × radius when b is true. With
     * theta 4 and radius 10, b true gives 6 + 2.93 = 8.93, and b false gives 6.
     */
    public static float computeShadowOffset(float theta, float radius, boolean b) {
        if (b)
            return (float) ((1 - COS_45_DEGREES) * radius + 1.5f * theta);
        else return 1.5f * theta;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
