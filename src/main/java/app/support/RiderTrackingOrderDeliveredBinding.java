/*
 * Connects the thank-you section layout to its base binding class, passing a container and five
 * text views found by id. viewIds gives each id a slot from 1 to 6, mapBindings fills an array of
 * seven, and the constructor hands slots 1 to 6 to the superclass in order. The binding is then
 * attached to the root and left dirty until executeBindings clears the flag.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

import app.core.common.shared.support.internal.ThankYouSectionBinding;

/**
 * Binding for R.layout.rider_tracking_order_delivered, the feedback screen's thank-you section and
 * its delivery answers.
 */
public final class RiderTrackingOrderDeliveredBinding extends ThankYouSectionBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots follow the ids in alphabetical order, and the constructor reads them by number:
        // slot 2 is tv_delivered_delayed, slot 6 is tv_thank_you_title.
        viewIds.put(R.id.cl_thank_you, 1);
        viewIds.put(R.id.tv_delivered_delayed, 2);
        viewIds.put(R.id.tv_delivered_on_time, 3);
        viewIds.put(R.id.tv_not_delivered, 4);
        viewIds.put(R.id.tv_thank_you_message, 5);
        viewIds.put(R.id.tv_thank_you_title, 6);
    }

    public RiderTrackingOrderDeliveredBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: index 0 plus the six indices in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private RiderTrackingOrderDeliveredBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Changing a slot number above without changing the matching cast here would hand the
        // wrong view to the superclass.
        super(bindingComponent, root, 0, (ConstraintLayout) views[1], (AppCompatTextView) views[2],
                (AppCompatTextView) views[3], (AppCompatTextView) views[4],
                (AppCompatTextView) views[5], (AppCompatTextView) views[6]);
        setRootTag(root);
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
