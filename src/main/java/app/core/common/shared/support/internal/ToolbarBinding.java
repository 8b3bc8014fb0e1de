/*
 * Binds a toolbar layout holding a back icon and a title text. The layout has no variables, so
 * binding only tracks a dirty flag and never writes to the views.
 */
package app.core.common.shared.support.internal;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

public final class ToolbarBinding extends ViewDataBinder {
    /**
     * Maps view ids to slots in the bindings array: slot 0 is the root toolbar, 1 the back icon
     * and 2 the title.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, meaning everything is dirty, so hasPendingBindings is true before the first
     * executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.iv_back, 1);
        sparseIntArray.put(R.id.tv_toolbar_title, 2);
    }

    public ToolbarBinding(DataBindingComponent bindingComponent, View view) {
        // 3 is the size of the bindings array, one slot for each bound view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIdMap));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View view, Object[] mapBindings) {
        super(bindingComponent, view, (AppCompatImageView) mapBindings[1], (Toolbar) mapBindings[0], (AppCompatTextView) mapBindings[2]);
        // The tag set on the root by the layout is cleared before setRootTag stores this binding
        // on the view.
        this.toolbar.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so executing just marks everything clean.
            this.dirtyFlags = 0;
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            // The dirty mark is set under the lock, but the rebind is requested outside it.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    /**
     * Accepts every variable id without storing it, so a caller setting any variable sees success.
     */
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
