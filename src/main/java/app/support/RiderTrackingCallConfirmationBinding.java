/*
 * Connects the delivered section layout to its base binding class, handing it the container and
 * two text views found by id. The static viewIds table gives each id a slot in the array that
 * mapBindings returns, and the private constructor passes those slots to the superclass in a fixed
 * order. Afterwards the binding is attached to the root and marked dirty until executeBindings
 * runs.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

import app.core.common.shared.support.internal.DeliveredSectionBinding;

/**
 * Binding for R.layout.rider_tracking_call_confirmation, the feedback screen's delivered section.
 */
public final class RiderTrackingCallConfirmationBinding extends DeliveredSectionBinding {
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots 1 to 3 must stay in step with the indices read in the constructor; slot 0 is not
        // read.
        viewIds.put(R.id.cl_delivered, 1);
        viewIds.put(R.id.tv_delivered_on, 2);
        viewIds.put(R.id.tv_delivered_title, 3);
    }

    public RiderTrackingCallConfirmationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private RiderTrackingCallConfirmationBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The cast order follows the slot numbers, container first, and must match the superclass
        // parameter order.
        super(bindingComponent, root, 0, (ConstraintLayout) views[1], (AppCompatTextView) views[2],
                (AppCompatTextView) views[3]);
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
