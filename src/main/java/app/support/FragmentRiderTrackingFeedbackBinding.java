/*
 * Data binding for the rider tracking feedback layout, holding one child binding for each included
 * layout. The static table maps each include's id to a slot from 1 to 10. mapBindings fills an
 * 11-slot array, with slot 0 for the root, and the constructor binds each slot's view to its
 * layout. The layout declares no variables, so the dirty flag only marks whether a rebind is
 * pending.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

import app.core.common.shared.support.internal.DeliveredSectionBinding;
import app.core.common.shared.support.internal.DeliveryStatusBinding;
import app.core.common.shared.support.internal.FeedbackHeaderBinding;
import app.core.common.shared.support.internal.OrderInfoViewBinding;
import app.core.common.shared.support.internal.OrderInfoFeedbackForm;
import app.core.common.shared.support.internal.RateItemBinding;
import app.core.common.shared.support.internal.ThankYouSectionBinding;

/**
 * Binding for R.layout.fragment_rider_tracking_feedback. Every field is the binding of one
 * included layout, found by the include's id and bound to that layout.
 */
public final class FragmentRiderTrackingFeedbackBinding extends ViewDataBinding {
    public final RiderTrackingToolbarBinding toolbar;
    public final FeedbackHeaderBinding feedbackHeader;
    public final DeliveryStatusBinding deliveryStatus;
    public final ThankYouSectionBinding thankYouSection;
    public final DeliveredSectionBinding deliveredSection;
    public final OrderInfoViewBinding orderDetails;
    public final OrderInfoFeedbackForm feedbackForm;
    /**
     * The rating include, read under both names.
     */
    public final RateItemBinding ratingSection;
    /**
     * Assigned from ratingSection, not bound on its own.
     */
    public final RateItemBinding ratingLayout;
    public final RiderTrackingOrderStatusBinding includeLayout;
    public final RiderTrackingFeedbackOptionBinding reasonSection;
    /**
     * Id-to-slot table read by mapBindings. Each index here must match the views[] index used for
     * that include in the constructor, or a view is bound to the wrong layout and its cast fails.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    /**
     * -1 sets every bit, so hasPendingBindings is true until the first executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        viewIds.put(R.id.toolbar, 1);
        viewIds.put(R.id.feedback_header, 2);
        viewIds.put(R.id.delivery_status, 3);
        viewIds.put(R.id.thank_you_section, 4);
        viewIds.put(R.id.delivered_section, 5);
        viewIds.put(R.id.order_details, 6);
        viewIds.put(R.id.feedback_form, 7);
        viewIds.put(R.id.rating_section, 8);
        viewIds.put(R.id.include_layout, 9);
        viewIds.put(R.id.reason_section, 10);
    }

    public FragmentRiderTrackingFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is the ten include slots plus slot 0 for the root. A higher index in the table needs
        // this count raised too, or the array is too small for it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private FragmentRiderTrackingFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Each cast must match the binding class that the named layout produces; a mismatch throws
        // ClassCastException when the screen is inflated.
        this.toolbar = (RiderTrackingToolbarBinding) ViewDataBinding.bind(bindingComponent, (View) views[1], R.layout.rider_tracking_toolbar);
        this.feedbackHeader = (FeedbackHeaderBinding) ViewDataBinding.bind(bindingComponent, (View) views[2], R.layout.rider_tracking_feedback_header);
        this.deliveryStatus = (DeliveryStatusBinding) ViewDataBinding.bind(bindingComponent, (View) views[3], R.layout.rider_tracking_status_header);
        this.thankYouSection = (ThankYouSectionBinding) ViewDataBinding.bind(bindingComponent, (View) views[4], R.layout.rider_tracking_order_delivered);
        this.deliveredSection = (DeliveredSectionBinding) ViewDataBinding.bind(bindingComponent, (View) views[5], R.layout.rider_tracking_call_confirmation);
        this.orderDetails = (OrderInfoViewBinding) ViewDataBinding.bind(bindingComponent, (View) views[6], R.layout.rider_tracking_order_info);
        this.feedbackForm = (OrderInfoFeedbackForm) ViewDataBinding.bind(bindingComponent, (View) views[7], R.layout.rider_tracking_order_feedback);
        this.ratingSection = (RateItemBinding) ViewDataBinding.bind(bindingComponent, (View) views[8], R.layout.rider_tracking_order_rating);
        // Same object under a second name, so a change made through either field reaches the same
        // views.
        this.ratingLayout = this.ratingSection;
        this.includeLayout = (RiderTrackingOrderStatusBinding) ViewDataBinding.bind(bindingComponent, (View) views[9], R.layout.rider_tracking_order_status);
        this.reasonSection = (RiderTrackingFeedbackOptionBinding) ViewDataBinding.bind(bindingComponent, (View) views[10], R.layout.rider_tracking_feedback_option);
        // Tags the root with this binding, so a later lookup on the root finds this instance
        // instead of binding again.
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting 1 under the lock keeps it consistent with hasPendingBindings and
            // executeBindings, which take the same lock.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any id while storing nothing, since the layout has no variables to set.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is watched, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Only clears the flag: this binding has no expressions of its own to apply.
            this.dirtyFlags = 0;
        }
    }
}
