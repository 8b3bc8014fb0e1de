/*
 * Concrete binding for the no-item-added cart bottom sheet. The constructor finds the root and
 * eleven id'd children in one mapBindings pass, then reorders them from slot order into the
 * parent's field order. After that it keeps one dirty flag. The layout has no variables or
 * observed fields, so executeBindings only clears that flag.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyNoItemAddedCartBottomSheetBindingImpl extends LoyaltyNoItemAddedCartBottomSheetBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots are numbered in this table's own order, from 1 to 11; slot 0 is the root.
        sViewsWithIds.put(R.id.apply, 1);
        sViewsWithIds.put(R.id.tv_product_name, 2);
        sViewsWithIds.put(R.id.tv_offer, 3);
        sViewsWithIds.put(R.id.tv_congrats_title, 4);
        sViewsWithIds.put(R.id.tv_what_new, 5);
        sViewsWithIds.put(R.id.ll_details, 6);
        sViewsWithIds.put(R.id.tv_faq, 7);
        sViewsWithIds.put(R.id.cl_price, 8);
        sViewsWithIds.put(R.id.iv_product, 9);
        sViewsWithIds.put(R.id.iv_cross, 10);
        sViewsWithIds.put(R.id.btn_explore_menu, 11);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is stored for any id.
        return true;
    }

    public LoyaltyNoItemAddedCartBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root plus the eleven ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private LoyaltyNoItemAddedCartBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument is taken from its slot, not its position. For example, the second
        // argument, btnExploreMenu, comes from bindings[11], clPrice from bindings[8], and the
        // last, tvWhatNew, from bindings[5]. Renumbering the table without updating these indexes
        // would give a field the wrong view or fail a cast.
        super(bindingComponent, root, 0, (View) bindings[1], (AppCompatTextView) bindings[11], (ConstraintLayout) bindings[8], (AppCompatImageView) bindings[10], (AppCompatImageView) bindings[9], (LinearLayout) bindings[6], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[5]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's tag is cleared once mapping has used it, and setRootTag then stores this
        // binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and queues a rebind, so hasPendingBindings is true right after
        // construction.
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
        // Nothing is observed, so this never marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // The eleven views receive no values here; only the flag returns to 0.
            this.mDirtyFlags = 0L;
        }
    }
}
