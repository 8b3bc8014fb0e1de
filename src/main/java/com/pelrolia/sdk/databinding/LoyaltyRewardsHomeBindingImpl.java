/*
 * Builds the home binding from an inflated root. A static table gives each view id a slot,
 * ViewDataBinding.mapBindings walks the view tree to fill a 17-slot array, and the private
 * constructor casts each slot to its view type and passes it up. Slot 0 is the root LinearLayout,
 * and slot 3 is handed to a separate member-view binding instead of being cast. A dirty flag
 * guarded by this records whether a rebind is pending; since nothing is bound, executeBindings
 * only clears it.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.pelrolia.sdk.R;

public class LoyaltyRewardsHomeBindingImpl extends LoyaltyRewardsHomeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Pending-rebind mask, read and written only inside synchronized (this); any nonzero value
     * makes hasPendingBindings return true.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Id-to-slot table; its 16 entries plus slot 0 for the root give the array size 17 passed to
     * mapBindings. Example: R.id.toolbar maps to 11, so the Toolbar lands in bindings[11] and
     * becomes the eleventh view argument.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.cl_container, 2);
        sViewsWithIds.put(R.id.cl_loyalty_rewards_member_view, 3);
        sViewsWithIds.put(R.id.iv_kfc_club_logo, 4);
        sViewsWithIds.put(R.id.iv_kfc_logo, 5);
        sViewsWithIds.put(R.id.iv_pelrolia_back, 6);
        sViewsWithIds.put(R.id.ll_container, 7);
        sViewsWithIds.put(R.id.ll_rewards_points, 8);
        sViewsWithIds.put(R.id.ns_scrollview, 9);
        sViewsWithIds.put(R.id.rv_pelrolia_home, 10);
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.tv_call_support, 12);
        sViewsWithIds.put(R.id.tv_how_it_works, 13);
        sViewsWithIds.put(R.id.tv_loyalty_terms, 14);
        sViewsWithIds.put(R.id.tv_tb_points, 15);
        sViewsWithIds.put(R.id.tv_user_name, 16);
    }

    /**
     * Reports success for any variable id but stores nothing, because no variables exist to
     * receive a value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoyaltyRewardsHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private LoyaltyRewardsHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is wrapped in a new LoyaltyRewardsMemberViewBindingImpl, which runs its own
        // mapBindings on that subtree; 0 observable fields are registered.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[2], new LoyaltyRewardsMemberViewBindingImpl(bindingComponent, (View) bindings[3]), (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[8], (NestedScrollView) bindings[9], (RecyclerView) bindings[10], (Toolbar) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14], (AppCompatTextView) bindings[15], (AppCompatTextView) bindings[16]);
        this.mDirtyFlags = -1L;
        // Slot 0 is the root; if it is not a LinearLayout the cast throws ClassCastException.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the root's plain tag first, then storing this binding on the root, lets later
        // lookups find this binding from the view.
        setRootTag(root);
        // Replaces the -1 set above with 1 and schedules a rebind, so a pending bind exists right
        // after construction.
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

    /**
     * There are no expressions to evaluate, so running the pending bind just resets the flag to 0,
     * after which hasPendingBindings returns false.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
