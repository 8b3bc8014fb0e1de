/*
 * A data-binding class for a country list layout that has no bindable variables. It maps view ids
 * to slots in a binding array, hands the child views to the ItemListBinding superclass, and only
 * tracks whether a rebind is pending. dirtyFlags is read and written under the instance lock:
 * invalidateAll sets it and executeBindings clears it.
 */
package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.kfc.me.R;

public final class CountryListBinding extends ItemListBinding {
    /**
     * Slot indices for mapBindings; slot 0 is the root layout, which needs no id entry here.
     */
    public static final SparseIntArray VIEW_ID_TO_INDEX;

    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public CountryListBinding(DataBindingComponent bindingComponent, View view) {
        // 9 is the array size: the root at slot 0 plus the eight mapped views at slots 1 to 8.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, (ViewDataBinding.IncludedLayouts) null, VIEW_ID_TO_INDEX));
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_TO_INDEX = sparseIntArray;
        sparseIntArray.put(R.id.ll_sub_msg, 1);
        VIEW_ID_TO_INDEX.put(R.id.tv_sub_msg, 2);
        VIEW_ID_TO_INDEX.put(R.id.ll_button, 3);
        VIEW_ID_TO_INDEX.put(R.id.tv_cart_drop_msg, 4);
        VIEW_ID_TO_INDEX.put(R.id.btn_confirm, 5);
        VIEW_ID_TO_INDEX.put(R.id.tv_title, 6);
        VIEW_ID_TO_INDEX.put(R.id.tv_des, 7);
        VIEW_ID_TO_INDEX.put(R.id.rv_country_list, 8);
    }

    private CountryListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots go to the superclass in its parameter order, e.g. slot 5 (btn_confirm) first and
        // slot 8 (rv_country_list) second.
        super(bindingComponent, view, (AppCompatButton) bindings[5], (RecyclerView) bindings[8], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[4]);
        // -1 sets every bit so a binding is pending from the start; invalidateAll below then
        // stores 1.
        this.dirtyFlags = -1;
        ((RelativeLayout) bindings[0]).setTag((Object) null);
        // The root's tag is cleared first, then setRootTag marks the view as belonging to this
        // binding.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // There are no observable fields, so a field change never needs a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Reports true for any id, though no variable is stored.
        return true;
    }
}
