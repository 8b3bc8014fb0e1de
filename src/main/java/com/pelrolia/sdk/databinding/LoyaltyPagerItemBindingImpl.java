/*
 * Concrete binding for the pager item layout that finds its one view by id and tracks whether a
 * rebind is pending. mapBindings fills a two-slot array, slot 1 becomes ivBanner and slot 0 the
 * root LinearLayout; the constructor then marks the binding dirty, and later executeBindings
 * clears the flag that hasPendingBindings reads.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrolia.sdk.R;

public class LoyaltyPagerItemBindingImpl extends LoyaltyPagerItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only id in the table; slot 0 is kept for the root, so mapBindings needs 2 slots.
        sViewsWithIds.put(R.id.iv_banner, 1);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any variable id and ignores the value, so setting a variable never changes the
        // view.
        return true;
    }

    public LoyaltyPagerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and iv_banner at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LoyaltyPagerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[1]);
        // Replaced by invalidateAll at the end of this constructor, which leaves 1.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            // With no variables there is nothing to write into the view; a rebind only clears the
            // flag.
            this.mDirtyFlags = 0L;
        }
    }
}
