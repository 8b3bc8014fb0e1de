/*
 * Glide image target that puts each loaded resource into its ImageView as a Drawable.
 */
package app.core.common.shared.support.internal;

import com.bumptech.glide.request.target.ImageViewTarget;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class DrawableImageTarget extends ImageViewTarget {
    public DrawableImageTarget(ImageView imageView) {
        super(imageView);
    }

    @Override
    public final void setResource(Object resource) {
        Drawable drawable;
        // A resource that is not a Drawable throws ClassCastException here, so requests using this
        // target must load drawables.
        drawable = (Drawable) resource;
        ((ImageView) view).setImageDrawable(drawable);
    }
}
