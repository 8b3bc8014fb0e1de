package app.core.common.shared.support.internal;

public final class CornerPathTreatment extends CornerShape {
   public final float cornerSize;

   public CornerPathTreatment() {
       this.cornerSize = -1.0F;
   }

   @Override
   public void getCornerPath(float angle, float interpolation, com.google.android.material.shape.c shapePath) {
       shapePath.e(0.0F, interpolation * angle, 180.0F, 90.0F);
       // The size is twice the scaled value, so angle 8 with interpolation 0.5 gives 8.
       float size = interpolation * 2.0F * angle;
       shapePath.a(0.0F, 0.0F, size, size, 180.0F, 90.0F);
   }
}
