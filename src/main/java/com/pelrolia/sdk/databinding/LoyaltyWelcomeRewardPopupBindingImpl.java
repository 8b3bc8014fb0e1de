/*
 * Constructs the welcome popup binding from its inflated root. Fourteen ids are mapped to slots 1
 * to 14, mapBindings fills a 15-slot array, and the private constructor casts each slot, including
 * the CardView and the Lottie view, to the type the parent expects. Slot 0 holds the root
 * LinearLayout. A dirty flag marks a pending bind from construction until executeBindings resets
 * it.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.pelrolia.sdk.R;

public class LoyaltyWelcomeRewardPopupBindingImpl extends LoyaltyWelcomeRewardPopupBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    /**
     * Example: R.id.lottie_banner maps to 9, so bindings[9] is cast to LottieAnimationView and
     * passed as the ninth view.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.cl_no_point_view, 1);
        sViewsWithIds.put(R.id.cl_point_view, 2);
        sViewsWithIds.put(R.id.cl_progress, 3);
        sViewsWithIds.put(R.id.cv_container, 4);
        sViewsWithIds.put(R.id.iv_banner, 5);
        sViewsWithIds.put(R.id.iv_bottom_banner, 6);
        sViewsWithIds.put(R.id.iv_cross, 7);
        sViewsWithIds.put(R.id.ll_rewards_points, 8);
        sViewsWithIds.put(R.id.lottie_banner, 9);
        sViewsWithIds.put(R.id.tv_congrats, 10);
        sViewsWithIds.put(R.id.tv_explore_rewards, 11);
        sViewsWithIds.put(R.id.tv_no_point_desc, 12);
        sViewsWithIds.put(R.id.tv_sub_title, 13);
        sViewsWithIds.put(R.id.tv_title, 14);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every id as set, though no value is kept.
        return true;
    }

    public LoyaltyWelcomeRewardPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 covers the fourteen mapped views plus the root in slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LoyaltyWelcomeRewardPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first three slots are all ConstraintLayouts, so swapping ids among them in the table
        // would still cast cleanly but put views in the wrong fields.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[3], (CardView) bindings[4], (AppCompatImageView) bindings[5], (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[7], (LinearLayout) bindings[8], (LottieAnimationView) bindings[9], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (AppCompatTextView) bindings[14]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // The plain tag is cleared, then setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag goes from -1 to 1, and a rebind is requested.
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
            // Any nonzero flag, including the initial one, counts as pending.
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
            // The layout has nothing to bind, so clearing the flag is all this does.
            this.mDirtyFlags = 0L;
        }
    }
}
