/*
 * Reacts to a go-green state change by pushing the view model's current go-green config into every
 * bound GoGreenViewHolder in the cart list; the observed value itself is not read.
 */
package com.sydevan.me.ui.home.menu.cart;

import androidx.recyclerview.widget.RecyclerView;

import com.sydevan.me.ui.home.menu.cart.viewholders.GoGreenViewHolder;

import app.shared.core.common.support.util.LiveDataObserver;

public final class GoGreenStateObserver implements LiveDataObserver {
    public final CartFragment fragment;

    public GoGreenStateObserver(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        CartFragment fragment = this.fragment;
        RecyclerView.ViewHolder viewHolder;
        // Nothing happens until the list and its adapter exist.
        if (fragment.rvCart != null && fragment.rvCart.getAdapter() != null) {
            int itemCount = fragment.rvCart.getAdapter().getItemCount();
            for (int i = 0; i < itemCount; i++) {
                // Only positions with a bound holder are found; off-screen rows give null and are
                // skipped by the instanceof check.
                viewHolder = fragment.rvCart.findViewHolderForLayoutPosition(i);
                if (viewHolder instanceof GoGreenViewHolder) {
                    ((GoGreenViewHolder) viewHolder).updateGoGreenConfig(fragment.cartViewModel.getGoGreenConfig());
                }
                fragment.cartViewModel.submitGoGreenConfig(fragment.optionalGoGreenConfig);
            }
        }
    }
}
