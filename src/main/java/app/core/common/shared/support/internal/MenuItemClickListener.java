package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.ui.home.menu.menu.MenuAdapter;
import com.sydevan.me.ui.home.menu.menu.MenuViewHolder;

/**
 * A tap on a menu row's edit area opens the row's cart lines, through the MenuAdapter that is
 * the row's listener. A row that is no longer bound does nothing.
 */
public final class MenuItemClickListener implements View.OnClickListener {
    public final MenuViewHolder holder;
    public final MenuViewHolder.MenuActionListener listener;

    public MenuItemClickListener(MenuViewHolder holder, MenuViewHolder.MenuActionListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        if (listener != null && position != -1) {
            ((MenuAdapter) listener).onItemClick(position);
        }
    }
}
