/*
 * Builds the binding for the delivery steps header by locating seventeen views by id and handing
 * them to its base class. viewIds numbers the ids 1 to 17, mapBindings returns an eighteen-slot
 * array, and the constructor casts each slot to the type the superclass expects, in slot order.
 * The root is then tagged with this binding and marked dirty; executeBindings only clears
 * dirtyFlags.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

import app.core.common.shared.support.internal.DeliveryStatusBinding;

/**
 * Binding for R.layout.rider_tracking_status_header, the feedback screen's delivery steps and the
 * call button.
 */
public final class RiderTrackingStatusHeaderBinding extends DeliveryStatusBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Ids are numbered in alphabetical order, so adding one in the middle shifts every later
        // slot and every index read in the constructor.
        viewIds.put(R.id.cl_delivery_progress, 1);
        viewIds.put(R.id.delivered_step_icon, 2);
        viewIds.put(R.id.delivered_step_label, 3);
        viewIds.put(R.id.iv_being_prepared, 4);
        viewIds.put(R.id.iv_call_drive, 5);
        viewIds.put(R.id.iv_on_the_way, 6);
        viewIds.put(R.id.not_delivered_group, 7);
        viewIds.put(R.id.not_delivered_indicator, 8);
        viewIds.put(R.id.tv_being_prepared, 9);
        viewIds.put(R.id.tv_being_prepared_action, 10);
        viewIds.put(R.id.tv_being_prepared_done, 11);
        viewIds.put(R.id.tv_on_the_way, 12);
        viewIds.put(R.id.tv_on_the_way_action, 13);
        viewIds.put(R.id.tv_on_the_way_message, 14);
        viewIds.put(R.id.tv_order_confirmed, 15);
        viewIds.put(R.id.tv_order_confirmed_action, 16);
        viewIds.put(R.id.tv_order_confirmed_done, 17);
    }

    public RiderTrackingStatusHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // Eighteen is the highest slot, 17, plus one for index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, viewIds));
    }

    private RiderTrackingStatusHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Most slots are image or text views, but slot 7 is a Group and slot 8 is cast only to
        // View; each cast throws ClassCastException if the layout uses another type at that id.
        super(bindingComponent, root, 0, (ConstraintLayout) views[1], (AppCompatImageView) views[2],
                (AppCompatTextView) views[3], (AppCompatImageView) views[4],
                (AppCompatImageView) views[5], (AppCompatImageView) views[6], (Group) views[7],
                (View) views[8], (AppCompatTextView) views[9], (AppCompatTextView) views[10],
                (AppCompatTextView) views[11], (AppCompatTextView) views[12],
                (AppCompatTextView) views[13], (AppCompatTextView) views[14],
                (AppCompatTextView) views[15], (AppCompatTextView) views[16],
                (AppCompatTextView) views[17]);
        setRootTag(root);
        // Called once every view has reached the superclass, so the first rebind request comes
        // from a fully built binding.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
