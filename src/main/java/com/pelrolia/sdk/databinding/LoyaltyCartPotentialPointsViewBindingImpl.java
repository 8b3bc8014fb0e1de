/*
 * Concrete binding for the cart potential points layout. It resolves the layout's views into an
 * eight-slot array, casts each one to its field type for the parent constructor, and keeps the
 * root ConstraintLayout in its own field. No variables or observed fields exist, so the dirty flag
 * is the only state and executeBindings just clears it.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyCartPotentialPointsViewBindingImpl extends LoyaltyCartPotentialPointsViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final ConstraintLayout mboundView0;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is the root, held in
     * mboundView0, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_warning, 1);
        sViewsWithIds.put(R.id.cl_point_view, 2);
        sViewsWithIds.put(R.id.tv_msg, 3);
        sViewsWithIds.put(R.id.tv_point, 4);
        sViewsWithIds.put(R.id.tv_msg_2, 5);
        sViewsWithIds.put(R.id.tv_msg_3, 6);
        sViewsWithIds.put(R.id.iv_earning_info, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoyaltyCartPotentialPointsViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoyaltyCartPotentialPointsViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor, not the array: clPointView takes slot 2
        // and tvPoint takes slot 4, matching the ids above.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clearing the tag removes the layout marker from the root; setRootTag then links the root
        // view to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
