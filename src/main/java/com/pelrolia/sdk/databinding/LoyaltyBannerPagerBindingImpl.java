/*
 * Concrete binding for the banner pager layout. It maps the layout's views into an array by id and
 * passes them into the abstract parent's fields. No variables or observables are bound, so the
 * rebind cycle only sets and clears a dirty flag.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.pelrolia.sdk.R;
import com.pelrolia.sdk.presentation.pelrolia_home.cicleindicator.CircleIndicator;

public class LoyaltyBannerPagerBindingImpl extends LoyaltyBannerPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    /**
     * Index map for mapBindings: each id gets its slot in the bindings array. Slot 0 is the root
     * view, which has no entry here and becomes llContainer.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_placeholder, 1);
        sViewsWithIds.put(R.id.viewpager, 2);
        sViewsWithIds.put(R.id.indicator, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoyaltyBannerPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the slot count: the root plus the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LoyaltyBannerPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CircleIndicator) bindings[3], (AppCompatImageView) bindings[1], (LinearLayout) bindings[0], (ViewPager) bindings[2]);
        // -1 marks every bit dirty until invalidateAll, called below, narrows it to the single bit
        // 1.
        this.mDirtyFlags = -1L;
        this.llContainer.setTag(null);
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
