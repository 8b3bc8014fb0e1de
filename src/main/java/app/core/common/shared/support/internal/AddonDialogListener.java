package app.core.common.shared.support.internal;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.custonviews.AddToCartView;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * Ties a menu row's add-to-cart view to its row: the add-on sheet opened from it is shown for the
 * row's product, from the row's view.
 */
public final class AddonDialogListener implements AddToCartView.AddonDialogListener {
    public final RecyclerView.ViewHolder viewHolder;
    public final MenuViewHolder.MenuActionListener actionListener;
    public final View origin;

    public AddonDialogListener(RecyclerView.ViewHolder viewHolder, MenuViewHolder.MenuActionListener actionListener, View origin) {
        this.viewHolder = viewHolder;
        this.actionListener = actionListener;
        this.origin = origin;
    }
}
