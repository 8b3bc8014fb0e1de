package app.core.common.shared.support.internal;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Holds one drawable.
 */
public abstract class wd0<T extends Drawable> implements e62, o31 {
  public final T b;

  public wd0(T drawable) {
    m8.j(drawable);
    this.b = drawable;
  }

  /**
   * Returns a new drawable from the constant state, so each caller gets its own instance. Without
   * a constant state, the same instance is returned.
   */
  @Override
  public final Object get() {
    Drawable.ConstantState constantState = b.getConstantState();
    return constantState == null ? b : constantState.newDrawable();
  }

  @Override
  public void a() {
    if (b instanceof BitmapDrawable) {
      ((BitmapDrawable) b).getBitmap().prepareToDraw();
    } else if (b instanceof qt0) {
      ((qt0) b).b.a.l.prepareToDraw();
    }
  }
}
