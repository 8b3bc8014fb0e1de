/*
 * Binds the inflated feedback form layout to its superclass's view fields and tracks whether a
 * rebind is pending. The static table maps view ids to slots in the array that
 * ViewDataBinding.mapBindings fills, and the private constructor casts those slots into the
 * superclass constructor. No variables are bound, so executeBindings only clears the dirty flag
 * that invalidateAll sets. As a result, hasPendingBindings is true from an invalidateAll until the
 * next executeBindings.
 */
package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sydevan.me.util.CustomSpinner;
import com.kfc.me.R;

public final class FeedbackBinding extends OrderInfoFeedbackForm {
    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 has no entry here; the
     * constructor casts it to ConstraintLayout and passes it as the third superclass argument.
     */
    public static final SparseIntArray viewIdToIndex;
    /**
     * Pending-change bits: -1 during construction, 1 after invalidateAll and 0 once
     * executeBindings runs.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        sparseIntArray.put(R.id.cl_feedback_header_view, 1);
        viewIdToIndex.put(R.id.iv_feedback_logo, 2);
        viewIdToIndex.put(R.id.tv_header, 3);
        viewIdToIndex.put(R.id.iv_dropdown, 4);
        viewIdToIndex.put(R.id.tv_sub_header, 5);
        viewIdToIndex.put(R.id.feedback_bottom_view, 6);
        viewIdToIndex.put(R.id.tv_reason_header, 7);
        viewIdToIndex.put(R.id.tv_reason_label, 8);
        viewIdToIndex.put(R.id.tv_select_reason, 9);
        viewIdToIndex.put(R.id.iv_drop_down_state, 10);
        viewIdToIndex.put(R.id.v_spinner, 11);
        viewIdToIndex.put(R.id.dropdown_reason, 12);
        viewIdToIndex.put(R.id.tv_description, 13);
        viewIdToIndex.put(R.id.et_description, 14);
        viewIdToIndex.put(R.id.tv_empty_des, 15);
        viewIdToIndex.put(R.id.btn_send, 16);
    }

    public FeedbackBinding(DataBindingComponent component, View view) {
        // 17 is the array length: slot 0 plus the indices 1 to 16 in viewIdToIndex, so every
        // mapped index fits.
        this(component, view, ViewDataBinding.mapBindings(component, view, 17, null, viewIdToIndex));
    }

    private FeedbackBinding(DataBindingComponent component, View view, Object[] objArr) {
        // Slots 2, 7, 8, 10 and 11 are filled by mapBindings but not passed to the superclass.
        super(component, view, (AppCompatButton) objArr[16], (ConstraintLayout) objArr[1], (ConstraintLayout) objArr[0], (CustomSpinner) objArr[12], (AppCompatEditText) objArr[14], (ConstraintLayout) objArr[6], (AppCompatImageView) objArr[4], (AppCompatTextView) objArr[13], (AppCompatTextView) objArr[15], (AppCompatTextView) objArr[3], (AppCompatTextView) objArr[9], (AppCompatTextView) objArr[5]);
        this.mDirtyFlags = -1;
        // Clears the tag that mapBindings used to locate the root layout, then setRootTag stores
        // this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag to 1 and schedules a rebind through requestRebind.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Every read and write of mDirtyFlags holds this same lock.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observable fields are bound, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Returns true for any id, reporting the variable as handled even though nothing is
        // stored.
        return true;
    }
}
