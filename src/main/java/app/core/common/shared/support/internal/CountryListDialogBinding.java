/*
 * Holds the views of a country list dialog layout as a data binding that has no variables or
 * observed fields. The public constructor maps the layout's views by id into a seven-slot array
 * through sViewsWithIds, and the private one copies each slot into a typed field. dirtyFlags
 * tracks pending work: invalidateAll sets it and requests a rebind, and executeBindings only
 * clears it.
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

public final class CountryListDialogBinding extends ViewDataBinding {
    public final AppCompatButton btnDismiss;
    public final AppCompatButton btnDone;
    public final RecyclerView rvCountries;
    public final AppCompatTextView tvCartDropMsg;
    public final AppCompatTextView tvDescription;
    public final AppCompatTextView tvTitle;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so it is not
     * listed.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.tv_des, 2);
        sViewsWithIds.put(R.id.rv_country_list, 3);
        sViewsWithIds.put(R.id.tv_cart_drop_msg, 4);
        sViewsWithIds.put(R.id.btn_cancel, 5);
        sViewsWithIds.put(R.id.btn_confirm, 6);
    }

    /**
     * Starts at -1, with all bits set, so the binding reports pending work before its first
     * execution.
     */
    public long dirtyFlags = -1;

    public CountryListDialogBinding(DataBindingComponent bindingComponent, View root) {
        // 7 slots: the root at index 0 plus the six listed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private CountryListDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.btnDismiss = (AppCompatButton) bindings[5];
        this.btnDone = (AppCompatButton) bindings[6];
        this.rvCountries = (RecyclerView) bindings[3];
        this.tvCartDropMsg = (AppCompatTextView) bindings[4];
        this.tvDescription = (AppCompatTextView) bindings[2];
        this.tvTitle = (AppCompatTextView) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // There are no variables; every id is reported as accepted and nothing is stored.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever needs a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so executing only clears the pending flag.
            dirtyFlags = 0;
        }
    }
}
