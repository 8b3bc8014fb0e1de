/*
 * Concrete binding for the offer popup layout that locates its thirteen views by id and keeps a
 * single dirty flag. Construction maps the root into a fourteen-slot array, passes slots 1 to 13
 * up to the parent by cast, keeps slot 0 as the root LinearLayout, then marks everything invalid
 * so a first rebind is requested. Later calls follow one cycle on mDirtyFlags: invalidateAll sets
 * it to 1, hasPendingBindings reports whether it is nonzero, and executeBindings sets it back to
 * 0.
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

public class LoyaltyOfferPopupBindingImpl extends LoyaltyOfferPopupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Guarded by this object's lock in every method that touches it; 0 means no rebind is pending.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Slot numbers run 1 to 13 in the order the parent constructor takes its view arguments;
     * changing a number here without changing the matching cast below would hand a wrong view to a
     * field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_redeem_offer, 1);
        sViewsWithIds.put(R.id.cl_timer_view, 2);
        sViewsWithIds.put(R.id.iv_cross, 3);
        sViewsWithIds.put(R.id.iv_element_left, 4);
        sViewsWithIds.put(R.id.iv_element_right, 5);
        sViewsWithIds.put(R.id.iv_product, 6);
        sViewsWithIds.put(R.id.ll_offer_details, 7);
        sViewsWithIds.put(R.id.tv_error_desc, 8);
        sViewsWithIds.put(R.id.tv_offer, 9);
        sViewsWithIds.put(R.id.tv_product_name, 10);
        sViewsWithIds.put(R.id.tv_rewards_points, 11);
        sViewsWithIds.put(R.id.tv_timer_value, 12);
        sViewsWithIds.put(R.id.tv_view_more, 13);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoyaltyOfferPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 14 slots: 13 mapped ids plus slot 0 for the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LoyaltyOfferPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example tv_offer was given slot 9 above, so bindings[9] is cast to AppCompatTextView
        // and becomes tvOffer; a type mismatch in the layout throws ClassCastException here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayout) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has read the views from it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts the binding dirty, so hasPendingBindings returns true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set before the rebind request, so a rebind that runs right away already sees
        // it set.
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
        // Declines every change report, as the parent was given 0 local fields to observe.
        return false;
    }

    @Override
    public void executeBindings() {
        // Nothing in this layout depends on data, so a rebind only marks the binding clean.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
