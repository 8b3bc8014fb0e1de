// Stand-in for soup.neumorphism.NeumorphShapeDrawable (neumorphism library, not served): a drawable
// whose state the shapes read; this stand-in paints no soft shadows.
package soup.neumorphism;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public class NeumorphShapeDrawable extends Drawable {
    private final NeumorphShapeDrawableState drawableState = new NeumorphShapeDrawableState();

    public static final class NeumorphShapeDrawableState {
        public int alpha = 255;
    }

    @Override
    public void draw(Canvas canvas) {
    }

    @Override
    public void setAlpha(int alpha) {
        drawableState.alpha = alpha;
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
