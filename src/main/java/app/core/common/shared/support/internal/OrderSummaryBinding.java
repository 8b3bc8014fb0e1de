/*
 * Data binding class for an order summary layout with no variables or expressions. It maps the
 * layout's views into the OrderInfoViewBinding fields and keeps only the dirty-flag bookkeeping
 * that ViewDataBinding requires. invalidateAll sets a single flag bit and requests a rebind, and
 * executeBindings just clears it, so hasPendingBindings is true only between those two calls.
 */
package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

public final class OrderSummaryBinding extends OrderInfoViewBinding {

    public static final SparseIntArray idToViewIndex;
    /**
     * Starts with all bits set. The constructor's invalidateAll then replaces this with 1.
     */
    public long dirtyFlags = -1;

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is reported as handled, and no value is stored.
        return true;
    }
    static {
        idToViewIndex = new SparseIntArray();
        // mapBindings fills an 8-slot array: slot 0 holds the root, and slots 1 to 7 are placed by
        // this id table.
        idToViewIndex.put(R.id.v_separator, 1);
        idToViewIndex.put(R.id.iv_kfc_logo, 2);
        idToViewIndex.put(R.id.tv_order_no, 3);
        idToViewIndex.put(R.id.tv_order_mode, 4);
        idToViewIndex.put(R.id.tv_pay_mode_selected, 5);
        idToViewIndex.put(R.id.tv_order_price, 6);
        idToViewIndex.put(R.id.tv_order_detail, 7);
    }

    public OrderSummaryBinding(DataBindingComponent d, View root) {
        this(d, root, ViewDataBinding.mapBindings(d, root, 8, null, idToViewIndex));
    }

    private OrderSummaryBinding(DataBindingComponent d, View root, Object[] bindings) {
        // Slots go to the parent in its parameter order: 0 is the root layout, 7 the detail, 4 the
        // mode, 3 the order number, 6 the price, 5 the pay mode and 1 the separator. Slot 2 is not
        // passed.
        super(d, root, (LinearLayout) bindings[0], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[6], (AppCompatTextView) bindings[5], (View) bindings[1]
        );
        // The root's tag is cleared and then setRootTag marks the root as belonging to this
        // binding, before the first rebind is requested.
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
