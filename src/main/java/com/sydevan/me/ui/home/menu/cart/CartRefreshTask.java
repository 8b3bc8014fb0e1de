/*
 * Runnable that syncs the cart through the shared repository and then has the fragment listener
 * reset the side menu.
 */
package com.sydevan.me.ui.home.menu.cart;

public final class CartRefreshTask implements Runnable {
    public final CartFragment fragment;

    public CartRefreshTask(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        CartFragment fragment = this.fragment;
        fragment.cartViewModel.repository2.syncCart();
        fragment.listener.resetSideMenu();
    }
}
