/*
 * Makes a flat shape and a pressed shape act as one Shape. Both are built from the same drawable
 * state, and each call is forwarded to them in list order, so draw paints the flat shape first and
 * the pressed shape over it on the same canvas and outline.
 */
package app.core.common.shared.support.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

import soup.neumorphism.NeumorphShapeDrawable;
import soup.neumorphism.internal.shape.FlatShape;
import soup.neumorphism.internal.shape.PressedShape;
import soup.neumorphism.internal.shape.Shape;

import kotlin.jvm.internal.Intrinsics;

public final class CompositeShape implements Shape {
    public final List<Shape> shapes;

    public CompositeShape(NeumorphShapeDrawable.NeumorphShapeDrawableState drawableState) {
        Intrinsics.checkNotNullParameter(drawableState, "drawableState");
        // List order is call order, so swapping these entries changes which shape is painted on
        // top.
        this.shapes = OrderUtils.asList(new Shape[]{new FlatShape(drawableState), new PressedShape(drawableState)});
    }

    @Override
    public final void setDrawableState(NeumorphShapeDrawable.NeumorphShapeDrawableState drawableState) {
        // Passes the new state to both shapes so they stay in step after construction.
        for (Shape shape : this.shapes) {
            shape.setDrawableState(drawableState);
        }
    }

    @Override
    public final void updateShadowBitmap(Rect rect) {
        for (Shape shape : this.shapes) {
            shape.updateShadowBitmap(rect);
        }
    }

    @Override
    public final void draw(Canvas canvas, Path path) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Intrinsics.checkNotNullParameter(path, "outlinePath");
        for (Shape shape : this.shapes) {
            shape.draw(canvas, path);
        }
    }
}
