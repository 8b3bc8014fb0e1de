package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout rider_tracking_call_confirmation that exposes 3 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class DeliveredSectionBinding extends ViewDataBinding {
    public final ConstraintLayout clDelivered;
    public final AppCompatTextView tvDeliveredOn;
    public final AppCompatTextView tvDeliveredTitle;

    public DeliveredSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDelivered, AppCompatTextView tvDeliveredOn, AppCompatTextView tvDeliveredTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clDelivered = clDelivered;
        this.tvDeliveredOn = tvDeliveredOn;
        this.tvDeliveredTitle = tvDeliveredTitle;
    }
}
