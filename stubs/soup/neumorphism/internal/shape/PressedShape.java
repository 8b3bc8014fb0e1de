// Stand-in for soup.neumorphism.internal.shape.PressedShape (neumorphism library, not served): keeps the
// drawable state and paints no shadow.
package soup.neumorphism.internal.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import soup.neumorphism.NeumorphShapeDrawable;

/**
 * Bitmap update and draw do nothing here, unlike the library, which paints shadows.
 */
public final class PressedShape implements Shape {
    private NeumorphShapeDrawable.NeumorphShapeDrawableState drawableState;

    public PressedShape(NeumorphShapeDrawable.NeumorphShapeDrawableState drawableState) {
        this.drawableState = drawableState;
    }

    @Override
    public void setDrawableState(NeumorphShapeDrawable.NeumorphShapeDrawableState newDrawableState) {
        this.drawableState = newDrawableState;
    }

    @Override
    public void updateShadowBitmap(Rect bounds) {
    }

    @Override
    public void draw(Canvas canvas, Path outlinePath) {
    }
}
