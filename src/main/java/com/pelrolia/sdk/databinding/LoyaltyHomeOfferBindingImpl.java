/*
 * Concrete binding for loyalty_home_offer. The static table maps nine ids to slots 1 to 9, and
 * mapBindings fills a ten-slot array with the root at 0. The private constructor wraps slots 1 and
 * 2 in new nested bindings, casts the rest and passes them in the base class's parameter order.
 * The root is then retagged and marked dirty. With no variables, executeBindings only clears this
 * binding's flag.
 */
package com.pelrolia.sdk.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelrolia.sdk.R;

public class LoyaltyHomeOfferBindingImpl extends LoyaltyHomeOfferBinding {
    /**
     * Null, so the include roots are not given special handling by mapBindings; they are found by
     * id and wrapped by hand in the private constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers follow this table, not the constructor's parameter order. For example,
        // ll_api_error is 8 but is the third view argument.
        sViewsWithIds.put(R.id.include_api_error, 1);
        sViewsWithIds.put(R.id.include_error, 2);
        sViewsWithIds.put(R.id.rv_rewards_offer, 3);
        sViewsWithIds.put(R.id.tv_explore_menu, 4);
        sViewsWithIds.put(R.id.tv_refresh, 5);
        sViewsWithIds.put(R.id.tv_view_all, 6);
        sViewsWithIds.put(R.id.ll_error, 7);
        sViewsWithIds.put(R.id.ll_api_error, 8);
        sViewsWithIds.put(R.id.shimmer, 9);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public LoyaltyHomeOfferBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots: nine listed ids plus the root at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LoyaltyHomeOfferBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] and bindings[2] become the roots of new nested bindings. For the error view,
        // that nested constructor maps tv_title, tv_msg and tv_explore_menu beneath bindings[2].
        // Then bindings[8] fills llApiError and bindings[7] fills llError; both are LinearLayout,
        // so exchanging 7 and 8 would raise no error.
        super(bindingComponent, root, 0, new LoyaltyApiErrorViewBindingImpl(bindingComponent, (View) bindings[1]), new LoyaltyErrorViewBindingImpl(bindingComponent, (View) bindings[2]), (LinearLayout) bindings[8], (LinearLayout) bindings[7], (RecyclerView) bindings[3], (ShimmerFrameLayout) bindings[9], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[6]);
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind; the flag was fully set just before, so pending bindings are
        // reported from construction on.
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
            // Clears only this binding's flag; the two nested bindings keep their own flags.
            this.mDirtyFlags = 0L;
        }
    }
}
