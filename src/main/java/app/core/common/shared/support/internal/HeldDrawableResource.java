/*
 * Holds one non-null drawable as a Glide resource. get returns a fresh copy from the drawable's
 * constant state when it has one, and otherwise the held drawable itself, so callers may share one
 * instance. initialize prepares bitmap or first-frame GIF content for drawing ahead of time.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Preconditions;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public abstract class HeldDrawableResource<T extends Drawable> implements Resource, Initializable {
  public final T b;

  public HeldDrawableResource(T drawable) {
    Preconditions.checkNotNull(drawable);
    this.b = drawable;
  }

  @Override
  public final Object get() {
    Drawable.ConstantState constantState = b.getConstantState();
    return constantState == null ? b : constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Drawables of other types get no preparation.
    if (b instanceof BitmapDrawable) {
      ((BitmapDrawable) b).getBitmap().prepareToDraw();
    } else if (b instanceof GifDrawable) {
      ((GifDrawable) b).getFirstFrame().prepareToDraw();
    }
  }
}
