package app.core.common.shared.support.internal;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

import soup.neumorphism.NeumorphShapeDrawable;
import soup.neumorphism.internal.shape.FlatShape;

public final class CompositeShape implements ShapeLayer {
    public final List<ShapeLayer> shapes;

    /**
     * The flat shape comes first in the list.
     */
    public CompositeShape(NeumorphShapeDrawable.a drawableState) {
        Preconditions2.checkParameterIsNotNull(drawableState, "drawableState");
        this.shapes = OrderUtils.asList(new ShapeLayer[]{new FlatShape(drawableState), new soup.neumorphism.internal.shape.a(drawableState)});
    }

    @Override
    public final void applyState(NeumorphShapeDrawable.a drawableState) {
        // Every call fans out to all layers in list order. draw therefore paints the flat layer
        // first and the second layer over it.
        for (ShapeLayer shape : this.shapes) {
            shape.applyState(drawableState);
        }
    }

    @Override
    public final void updateBounds(Rect rect) {
        for (ShapeLayer shape : this.shapes) {
            shape.updateBounds(rect);
        }
    }

    @Override
    public final void draw(Canvas canvas, Path path) {
        Preconditions2.checkParameterIsNotNull(canvas, "canvas");
        Preconditions2.checkParameterIsNotNull(path, "outlinePath");
        for (ShapeLayer shape : this.shapes) {
            shape.draw(canvas, path);
        }
    }
}
