/*
 * Concrete binding for the offer item layout that finds its views and tracks whether a rebind is
 * pending. The public constructor runs ViewDataBinding.mapBindings over the root with the id table
 * below, and the private constructor passes the resulting array to the parent constructor slot by
 * slot. The layout has no variables, so mDirtyFlags is the only state: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyOfferItemViewBindingImpl extends LoyaltyOfferItemViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root
     * LinearLayout, so the 8 ids take slots 1 to 8 and mapBindings is asked for 9 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_product_image, 1);
        sViewsWithIds.put(R.id.iv_redeem_end, 2);
        sViewsWithIds.put(R.id.iv_tag, 3);
        sViewsWithIds.put(R.id.rl_redeem_btn, 4);
        sViewsWithIds.put(R.id.tv_points, 5);
        sViewsWithIds.put(R.id.tv_product_name, 6);
        sViewsWithIds.put(R.id.tv_redeem_now, 7);
        sViewsWithIds.put(R.id.v_overlay, 8);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and discards the value, so setting a variable never changes the
        // views.
        return true;
    }

    public LoyaltyOfferItemViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private LoyaltyOfferItemViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException; for example tv_points was given slot 5, so bindings[5] becomes
        // tvPoints.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (RelativeLayout) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (View) bindings[8]);
        // Replaced at once by invalidateAll at the end of this constructor, which leaves 1 and
        // schedules the first rebind.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view so the library can return this same instance for
        // that view later.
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
