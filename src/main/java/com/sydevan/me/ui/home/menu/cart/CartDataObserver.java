package com.sydevan.me.ui.home.menu.cart;

import com.pelrolia.sdk.common.base_response.Event;

import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Index 0 is the loyalty SDK's failure event, which only drops the loader; any other index is the
 * list of placeholder rows shown while the cart loads.
 */
public final class CartDataObserver implements LiveDataObserver {
    public final CartFragment fragment;
    public final int index;

    public CartDataObserver(CartFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public final void onChanged(Object value) {
        switch (index) {
            case 0: {
                Event event = (Event) value;
                if (event != null && !event.isAlreadyHandled()) {
                    event.getData();
                    fragment.hideLoader();
                }
                return;
            }
            default: {
                List rows = (List) value;
                // placeholders only while no cart lines were submitted
                if (rows != null && fragment.cartAdapter.getCurrentList().isEmpty()) {
                    fragment.cartAdapter.submitList(rows);
                }
            }
        }
    }
}
