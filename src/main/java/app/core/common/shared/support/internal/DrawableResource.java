/*
 * Wraps a drawable as a Glide resource whose cache size is estimated from its intrinsic
 * dimensions.
 */
package app.core.common.shared.support.internal;

import android.graphics.drawable.Drawable;

public final class DrawableResource extends com.bumptech.glide.load.resource.drawable.DrawableResource<Drawable> {

  public DrawableResource(Drawable drawable) {
    super(drawable);
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Class<Drawable> getResourceClass() {
    // Reports the drawable's runtime class, such as a bitmap drawable's own subclass, rather than
    // the plain Drawable type.
    return (Class<Drawable>) drawable.getClass();
  }

  /**
   * Drawables without an intrinsic size report -1. For example, -1 by 100 gives -400, which is
   * raised to 1 so the size stays positive.
   */
  @Override
  public final int getSize() {
    // 4 bytes (ARGB) per pixel.
    return Math.max(1, 4 * drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight());
  }

  /** Nothing to release. */
  @Override
  public final void recycle() { }
}
