// Stand-in for soup.neumorphism.internal.shape.Shape (neumorphism library, not served): one layer of
// a neumorphic drawable.
package soup.neumorphism.internal.shape;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import soup.neumorphism.NeumorphShapeDrawable;

public interface Shape {
    void setDrawableState(NeumorphShapeDrawable.NeumorphShapeDrawableState newDrawableState);

    void updateShadowBitmap(Rect bounds);

    void draw(Canvas canvas, Path outlinePath);
}
