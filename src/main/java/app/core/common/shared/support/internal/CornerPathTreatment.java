/*
 * Draws a rounded quarter-circle corner for Material shape paths, with the arc radius scaled by
 * the interpolation factor.
 */
package app.core.common.shared.support.internal;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class CornerPathTreatment extends CornerTreatment {
   public final float cornerSize;

   public CornerPathTreatment() {
       this.cornerSize = -1.0F;
   }

   @Override
   public void getCornerPath(float angle, float interpolation, ShapePath shapePath) {
       shapePath.reset(0.0F, interpolation * angle, 180.0F, 90.0F);
       // The arc box is twice the radius, e.g. angle 8 and interpolation 0.5 give radius 4 and an
       // 8 by 8 box swept from 180 degrees.
       float size = interpolation * 2.0F * angle;
       shapePath.addArc(0.0F, 0.0F, size, size, 180.0F, 90.0F);
   }
}
