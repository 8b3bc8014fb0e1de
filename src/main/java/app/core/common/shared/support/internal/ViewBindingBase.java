/*
 * Binding base for the rating section. A subclass passes the root layout and the rating bar, and
 * ViewDataBinding is given zero local fields.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Views of R.layout.rider_tracking_order_rating. The root layout is read under three names.
 */
public abstract class ViewBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout container;
    public final ConstraintLayout clRating;
    public final RatingBar ratingBar;

    public ViewBindingBase(Object bindingComponent, View root, ConstraintLayout rootLayout, RatingBar ratingBar) {
        super(bindingComponent, root, 0);
        // rootLayout, container and clRating hold the same object, so changing one, for example
        // its visibility, changes all three.
        this.rootLayout = rootLayout;
        this.container = rootLayout;
        this.clRating = rootLayout;
        this.ratingBar = ratingBar;
    }
}
