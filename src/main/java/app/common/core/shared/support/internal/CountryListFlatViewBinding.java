/*
 * Binding for a layout without variables, so each pass has nothing to set. The constructor maps
 * the root, tags it and calls invalidateAll, which sets the dirty flag and requests a rebind.
 * executeBindings then only clears the flag, after which hasPendingBindings returns false. Access
 * to dirtyFlags is synchronized on the binding.
 */
package app.common.core.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding for R.layout.layout_change_country_flat_view.
 * The layout has no binding variables; the root is the only view it keeps.
 */
public final class CountryListFlatViewBinding extends ViewDataBinding {
    public static final SparseIntArray viewIds = null;
    public long dirtyFlags = -1;

    public CountryListFlatViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, viewIds));
    }

    private CountryListFlatViewBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // 0 observable fields are registered, so onFieldChange has nothing to report.
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Called outside the lock; it schedules executeBindings.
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
