/*
 * Adapter observer that scrolls the cart list back to the top whenever items are inserted,
 * wherever they were inserted.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.recyclerview.widget.RecyclerView;

public final class CartScrollObserver extends RecyclerView.AdapterDataObserver {
    public final CartFragment fragment;

    public CartScrollObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemRangeInserted(int positionStart, int itemCount) {
        fragment.rvCart.scrollToPosition(0);
    }
}
