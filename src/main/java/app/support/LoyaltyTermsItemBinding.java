/*
 * Gives typed access to the term text view of a list item layout and tracks pending work in
 * dirtyFlags. The constructor maps views by id, keeps the text view, tags the root and requests a
 * first rebind, which executeBindings meets by clearing the flag.
 */
package app.support;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.kfc.me.R;

/**
 * Binding for R.layout.loyalty_terms_item.
 * The layout has no binding variables, so this class only gives typed access to views.
 */
public final class LoyaltyTermsItemBinding extends ViewDataBinding {
    public final AppCompatTextView termText;
    public static final int DEFAULT_VALUE = 0;
    public static final SparseIntArray viewIds = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        // Maps the text view's id to slot 1; slot 0 of the mapped array is never read here.
        viewIds.put(R.id.term_text, 1);
    }

    public LoyaltyTermsItemBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for two slots, one more than the single id in viewIds, so index 1 exists for
        // termText.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private LoyaltyTermsItemBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        super(bindingComponent, root, 0);
        // Throws ClassCastException if the layout's view with that id is not an AppCompatTextView.
        this.termText = (AppCompatTextView) views[1];
        setRootTag(root);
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
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
