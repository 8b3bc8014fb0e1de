/*
 * Holds typed references to the views of the rider tracking status header. A concrete subclass
 * passes them once through the constructor, and since every field is final they can never be
 * reassigned, so they live as long as the binding does.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout rider_tracking_status_header that exposes 17 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class DeliveryStatusBinding extends ViewDataBinding {
    public final ConstraintLayout clDeliveryProgress;
    public final AppCompatImageView deliveredStepIcon;
    public final AppCompatTextView deliveredStepLabel;
    public final AppCompatImageView ivBeingPrepared;
    public final AppCompatImageView ivCallDrive;
    public final AppCompatImageView ivOnTheWay;
    /**
     * A ConstraintLayout Group: setting its visibility or elevation applies to every view it
     * references, so one call shows or hides those views together.
     */
    public final Group notDeliveredGroup;
    /**
     * Typed only as View, so nothing beyond View methods can be called on it without a cast.
     */
    public final View notDeliveredIndicator;
    public final AppCompatTextView tvBeingPrepared;
    public final AppCompatTextView tvBeingPreparedAction;
    public final AppCompatTextView tvBeingPreparedDone;
    public final AppCompatTextView tvOnTheWay;
    public final AppCompatTextView tvOnTheWayAction;
    public final AppCompatTextView tvOnTheWayMessage;
    public final AppCompatTextView tvOrderConfirmed;
    public final AppCompatTextView tvOrderConfirmedAction;
    public final AppCompatTextView tvOrderConfirmedDone;

    /**
     * The view arguments follow the field order, which is alphabetical by name; swapping two
     * arguments of the same type would bind the wrong view with no compile error, and many here
     * share AppCompatTextView.
     */
    public DeliveryStatusBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clDeliveryProgress, AppCompatImageView deliveredStepIcon, AppCompatTextView deliveredStepLabel, AppCompatImageView ivBeingPrepared, AppCompatImageView ivCallDrive, AppCompatImageView ivOnTheWay, Group notDeliveredGroup, View notDeliveredIndicator, AppCompatTextView tvBeingPrepared, AppCompatTextView tvBeingPreparedAction, AppCompatTextView tvBeingPreparedDone, AppCompatTextView tvOnTheWay, AppCompatTextView tvOnTheWayAction, AppCompatTextView tvOnTheWayMessage, AppCompatTextView tvOrderConfirmed, AppCompatTextView tvOrderConfirmedAction, AppCompatTextView tvOrderConfirmedDone) {
        // super must run first; the binding component, root and local field count go to
        // ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        // Each assignment copies one argument into the field of the same name, in the same order
        // as the parameter list, so adding a view means changing the fields, parameters and
        // assignments together.
        this.clDeliveryProgress = clDeliveryProgress;
        this.deliveredStepIcon = deliveredStepIcon;
        this.deliveredStepLabel = deliveredStepLabel;
        this.ivBeingPrepared = ivBeingPrepared;
        this.ivCallDrive = ivCallDrive;
        this.ivOnTheWay = ivOnTheWay;
        this.notDeliveredGroup = notDeliveredGroup;
        this.notDeliveredIndicator = notDeliveredIndicator;
        this.tvBeingPrepared = tvBeingPrepared;
        this.tvBeingPreparedAction = tvBeingPreparedAction;
        this.tvBeingPreparedDone = tvBeingPreparedDone;
        this.tvOnTheWay = tvOnTheWay;
        this.tvOnTheWayAction = tvOnTheWayAction;
        this.tvOnTheWayMessage = tvOnTheWayMessage;
        this.tvOrderConfirmed = tvOrderConfirmed;
        this.tvOrderConfirmedAction = tvOrderConfirmedAction;
        this.tvOrderConfirmedDone = tvOrderConfirmedDone;
    }
}
