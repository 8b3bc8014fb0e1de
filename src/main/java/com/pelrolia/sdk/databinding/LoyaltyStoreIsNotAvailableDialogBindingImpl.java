/*
 * Creates the dialog binding from its inflated root. The id table assigns seven views to slots 1
 * to 7, mapBindings fills an 8-slot array, and the private constructor casts each slot to the
 * matching view type for the parent. A dirty flag set in the constructor stays nonzero until
 * executeBindings clears it.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyStoreIsNotAvailableDialogBindingImpl extends LoyaltyStoreIsNotAvailableDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Example: R.id.tv_got_it maps to 3, so mapBindings stores that view in bindings[3], which is
     * cast and passed as the third view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.iv_terms, 2);
        sViewsWithIds.put(R.id.tv_got_it, 3);
        sViewsWithIds.put(R.id.tv_msg, 4);
        sViewsWithIds.put(R.id.tv_oops, 5);
        sViewsWithIds.put(R.id.tv_revert_previous_selection, 6);
        sViewsWithIds.put(R.id.tv_sub_title, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is reported as handled, though nothing is stored.
        return true;
    }

    public LoyaltyStoreIsNotAvailableDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the seven mapped ids plus slot 0, which holds the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LoyaltyStoreIsNotAvailableDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7]);
        this.mDirtyFlags = -1L;
        // The root must be a LinearLayout or this cast fails.
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag is cleared first, then setRootTag attaches this binding to the root for
        // later lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves the flag at 1 with a rebind scheduled.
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
            // True from construction until executeBindings has run.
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
            // There is nothing to bind, so this only clears the flag.
            this.mDirtyFlags = 0L;
        }
    }
}
