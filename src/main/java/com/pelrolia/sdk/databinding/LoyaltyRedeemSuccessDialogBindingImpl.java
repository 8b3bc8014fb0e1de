/*
 * Concrete binding for the redeem success dialog layout that locates its nine views by id and
 * keeps one dirty flag. Construction maps the root into ten slots, passes slots 1 to 9 to the
 * parent by cast, keeps slot 0 as the root LinearLayout, records the binding on the root and ends
 * by invalidating it. After that, invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under this object's lock.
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

public class LoyaltyRedeemSuccessDialogBindingImpl extends LoyaltyRedeemSuccessDialogBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * 0 when no rebind is pending; written and read only while holding this object's lock.
     */
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow the order of the parent constructor's view arguments; slot 0 is left
        // for the root.
        sViewsWithIds.put(R.id.cl_timer_view, 1);
        sViewsWithIds.put(R.id.cv_copy, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.iv_copy, 4);
        sViewsWithIds.put(R.id.lottie_view, 5);
        sViewsWithIds.put(R.id.tv_coupon_code, 6);
        sViewsWithIds.put(R.id.tv_got_it, 7);
        sViewsWithIds.put(R.id.tv_success_msg, 8);
        sViewsWithIds.put(R.id.tv_timer_value, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and keeps nothing, so setting a variable has no effect on the
        // dialog.
        return true;
    }

    public LoyaltyRedeemSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots: 9 mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoyaltyRedeemSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example lottie_view was given slot 5, so bindings[5] is cast to LottieAnimationView
        // and stored as lottieView; a different view type in the layout throws ClassCastException
        // here.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[1], (CardView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (LottieAnimationView) bindings[5], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9]);
        // Replaced when invalidateAll runs at the end of this constructor, which leaves 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag after mapBindings has read the views from it.
        this.mboundView0.setTag(null);
        // Records this binding on the root so the library can return this same instance for that
        // view.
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
            // True right after construction, since the constructor's invalidateAll leaves 1, and
            // false once executeBindings has run.
            if (this.mDirtyFlags != 0) {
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
            // With no variables there is nothing to write into the views; a rebind only marks the
            // binding clean.
            this.mDirtyFlags = 0L;
        }
    }
}
