/*
 * Gives typed access to the back and action image views of a toolbar layout and tracks whether a
 * rebind is pending. The constructor maps both views by id, stores them, tags the root and calls
 * invalidateAll; executeBindings then just clears dirtyFlags.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

/**
 * Binding for R.layout.rider_tracking_toolbar.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public final class RiderTrackingToolbarBinding extends ViewDataBinding {
    public final AppCompatImageView ivBack;
    public final AppCompatImageView ivToolbarAction;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Slots 1 and 2 map to ivBack and ivToolbarAction in the constructor; slot 0 goes unread.
        viewIds.put(R.id.iv_back, 1);
        viewIds.put(R.id.iv_toolbar_action, 2);
    }

    public RiderTrackingToolbarBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 plus the two indices put into viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private RiderTrackingToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        this.ivBack = (AppCompatImageView) views[1];
        this.ivToolbarAction = (AppCompatImageView) views[2];
        setRootTag(root);
        // Overwrites the initial -1 in dirtyFlags with 1, so the binding starts out with a rebind
        // pending.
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
