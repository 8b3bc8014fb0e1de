/*
 * Gives typed access to the status container of an order status layout and tracks one dirty flag.
 * The constructor maps that container by id, stores it, tags the root and requests a rebind;
 * executeBindings clears the flag and binds nothing, as no variables exist.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

/**
 * Binding for R.layout.rider_tracking_order_status.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public final class RiderTrackingOrderStatusBinding extends ViewDataBinding {
    public final ConstraintLayout statusView;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // The container goes to slot 1, the only index the constructor reads.
        viewIds.put(R.id.status_view, 1);
    }

    public RiderTrackingOrderStatusBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots cover index 0 and the single mapped index 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private RiderTrackingOrderStatusBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the status_view id does not belong to a ConstraintLayout.
        this.statusView = (ConstraintLayout) views[1];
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
