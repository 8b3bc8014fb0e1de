/*
 * Concrete binding for the rewards history layout that finds its views by id, wraps the three
 * included sub-layouts in their own bindings and keeps one dirty flag. mapBindings fills 26 slots
 * over the root; slots 3, 4 and 5 hold the included roots as plain views, and the private
 * constructor passes each to a child binding's constructor instead of casting it to a field type.
 * Slot 0 is the root LinearLayout, and the other slots are cast straight into the parent's fields.
 * Afterwards invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under this
 * object's lock.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.pelrolia.sdk.R;

public class LoyaltyRewardsHistoryDetailsFragmentBindingImpl extends LoyaltyRewardsHistoryDetailsFragmentBinding {
    /**
     * Null, so the included sub-layouts are not described to mapBindings as includes; their root
     * views are found through sViewsWithIds like any other id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * 0 when no rebind is pending; read and written only under this object's lock.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 25 follow the parent constructor's argument order; slot 0 is left for
        // the root, and ids 3 to 5 are the included sub-layouts' roots.
        sViewsWithIds.put(R.id.appbar_layout, 1);
        sViewsWithIds.put(R.id.cl_loyalty_reward, 2);
        sViewsWithIds.put(R.id.cl_loyalty_rewards_member_view, 3);
        sViewsWithIds.put(R.id.include_api_error, 4);
        sViewsWithIds.put(R.id.include_error, 5);
        sViewsWithIds.put(R.id.iv_call_support, 6);
        sViewsWithIds.put(R.id.iv_kfc_club_logo, 7);
        sViewsWithIds.put(R.id.iv_kfc_logo, 8);
        sViewsWithIds.put(R.id.iv_pelrolia_back, 9);
        sViewsWithIds.put(R.id.ll_api_error, 10);
        sViewsWithIds.put(R.id.ll_container, 11);
        sViewsWithIds.put(R.id.ll_error, 12);
        sViewsWithIds.put(R.id.ll_rewards_points, 13);
        sViewsWithIds.put(R.id.ns_scrollview, 14);
        sViewsWithIds.put(R.id.rv_rewards_history, 15);
        sViewsWithIds.put(R.id.shimmer, 16);
        sViewsWithIds.put(R.id.tb_offers, 17);
        sViewsWithIds.put(R.id.toolbar, 18);
        sViewsWithIds.put(R.id.tv_expiry_msg, 19);
        sViewsWithIds.put(R.id.tv_explore_menu, 20);
        sViewsWithIds.put(R.id.tv_how_it_works, 21);
        sViewsWithIds.put(R.id.tv_msg, 22);
        sViewsWithIds.put(R.id.tv_refresh, 23);
        sViewsWithIds.put(R.id.tv_title, 24);
        sViewsWithIds.put(R.id.tv_user_name, 25);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, so setting a variable never changes the
        // screen.
        return true;
    }

    public LoyaltyRewardsHistoryDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 slots: 25 mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private LoyaltyRewardsHistoryDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 4 and 5 are each turned into a new child binding over that view, with the same
        // component; the rest are cast, for example rv_rewards_history was given slot 15, so
        // bindings[15] becomes rvRewardsHistory, and a type mismatch throws ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1], (ConstraintLayout) bindings[2], new LoyaltyRewardsMemberViewBindingImpl(bindingComponent, (View) bindings[3]), new LoyaltyApiErrorViewBindingImpl(bindingComponent, (View) bindings[4]), new LoyaltyErrorViewBindingImpl(bindingComponent, (View) bindings[5]), (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[9], (LinearLayout) bindings[10], (LinearLayout) bindings[11], (LinearLayout) bindings[12], (LinearLayout) bindings[13], (NestedScrollView) bindings[14], (RecyclerView) bindings[15], (ShimmerFrameLayout) bindings[16], (TabLayout) bindings[17], (Toolbar) bindings[18], (AppCompatTextView) bindings[19], (AppCompatTextView) bindings[20], (AppCompatTextView) bindings[21], (AppCompatTextView) bindings[22], (AppCompatTextView) bindings[23], (AppCompatTextView) bindings[24], (AppCompatTextView) bindings[25]);
        // Replaced when invalidateAll runs at the end of this constructor, which leaves 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapBindings has read the views from it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can return this same instance for that
        // view instead of building another.
        setRootTag(root);
        // Leaves the binding dirty with a rebind requested, so hasPendingBindings returns true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // The flag is set under the lock before the request, so a rebind that runs at once already
        // sees it set.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                // Reads only this binding's own flag.
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // No fields are observed, as the parent got a local field count of 0, so every change
        // report is declined.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view depends on data here, so a rebind only marks this binding clean.
            this.mDirtyFlags = 0L;
        }
    }
}
