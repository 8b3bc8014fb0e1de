/*
 * Forwards a click on a menu row to the adapter's onItemClick with the holder's current adapter
 * position. Clicks are ignored while the holder has no position, as during removal or before
 * layout.
 */
package com.sydevan.me.ui.home.menu.menu;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener implements View.OnClickListener {

    public final MenuViewHolder viewHolder;
    public final MenuViewHolder.MenuActionListener listener;

    public ItemClickListener(MenuViewHolder viewHolder, MenuViewHolder.MenuActionListener listener) {
        this.viewHolder = viewHolder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (viewHolder.getAdapterPosition() > RecyclerView.NO_POSITION) {
            // The listener must actually be a MenuAdapter; any other MenuActionListener
            // implementation would throw ClassCastException here.
            final int adapterPosition = viewHolder.getAdapterPosition();
            ((MenuAdapter) listener).onItemClick(adapterPosition);
        }
    }

}
