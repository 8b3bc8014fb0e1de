/*
 * Abstract Drawable that adds nothing, so subclasses must implement Drawable's abstract methods.
 */
package app.core.common.shared.support.internal;

import android.graphics.drawable.Drawable;

public abstract class BaseDrawable extends Drawable {
}
