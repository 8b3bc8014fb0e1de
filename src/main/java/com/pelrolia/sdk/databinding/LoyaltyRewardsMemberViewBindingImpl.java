/*
 * Binds the member-view layout, which the home binding creates from one of its own slots.
 * mapBindings fills a 5-slot array from the given root using a four-entry id table, with slot 0 as
 * the root LinearLayout. The constructor casts and forwards each slot, then tracks a
 * pending-rebind flag that executeBindings clears.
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

public class LoyaltyRewardsMemberViewBindingImpl extends LoyaltyRewardsMemberViewBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Four ids map to slots 1 to 4; adding slot 0 for the root gives the size 5 used in
     * mapBindings. For example, R.id.tv_user_name goes to bindings[4].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_kfc_club_logo, 1);
        sViewsWithIds.put(R.id.ll_rewards_points, 2);
        sViewsWithIds.put(R.id.tv_how_it_works, 3);
        sViewsWithIds.put(R.id.tv_user_name, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id as set without keeping a value.
        return true;
    }

    public LoyaltyRewardsMemberViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The root passed in is the view taken from the home binding's slot 3, so only that
        // subtree is searched.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LoyaltyRewardsMemberViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order the parent constructor expects: image, points layout, then
        // the two text views.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (LinearLayout) bindings[2], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag records this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Moves the flag from -1 to 1 and requests a rebind.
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
        // Returning false means no field change ever causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
