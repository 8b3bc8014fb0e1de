/*
 * Typed holder for the delivered-order section. A concrete subclass inflates the layout and passes
 * the views to the constructor once, and from then on screens read the final fields directly
 * instead of looking views up by id.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for the included layout rider_tracking_order_delivered that exposes 6 views.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public abstract class ThankYouSectionBinding extends ViewDataBinding {
    public final ConstraintLayout clThankYou;
    /**
     * Three outcome texts: delayed, on time and not delivered. Which of them a screen uses is
     * decided by the caller, not here.
     */
    public final AppCompatTextView tvDeliveredDelayed;
    public final AppCompatTextView tvDeliveredOnTime;
    public final AppCompatTextView tvNotDelivered;
    public final AppCompatTextView tvThankYouMessage;
    public final AppCompatTextView tvThankYouTitle;

    /**
     * The first three arguments go to ViewDataBinding unchanged. The six views are stored in the
     * order given, so swapping two AppCompatTextView arguments compiles but mislabels the fields.
     */
    public ThankYouSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clThankYou, AppCompatTextView tvDeliveredDelayed, AppCompatTextView tvDeliveredOnTime, AppCompatTextView tvNotDelivered, AppCompatTextView tvThankYouMessage, AppCompatTextView tvThankYouTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clThankYou = clThankYou;
        this.tvDeliveredDelayed = tvDeliveredDelayed;
        this.tvDeliveredOnTime = tvDeliveredOnTime;
        this.tvNotDelivered = tvNotDelivered;
        this.tvThankYouMessage = tvThankYouMessage;
        this.tvThankYouTitle = tvThankYouTitle;
    }
}
