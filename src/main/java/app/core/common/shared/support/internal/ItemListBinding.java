/*
 * Holds the views of a data-binding layout that shows a list with title, subtitle, price and
 * footer text plus an action button. This abstract base only stores the views its subclasses pass
 * in, keeping each in a public final field.
 */
package app.core.common.shared.support.internal;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemListBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAGS = 0;
    public final AppCompatButton actionButton;
    public final RecyclerView recyclerView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView priceView;
    public final AppCompatTextView footerView;

    public ItemListBinding(Object bindingComponent, View root,
            AppCompatButton actionButton,
            RecyclerView recyclerView,
            AppCompatTextView titleView,
            AppCompatTextView subtitleView,
            AppCompatTextView detailView,
            AppCompatTextView priceView) {

        // The 0 given to ViewDataBinding is its count of observable local fields, so this binding
        // tracks none.
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
        // The view passed as detailView, just before priceView, becomes footerView.
        this.footerView = detailView;
    }
}
