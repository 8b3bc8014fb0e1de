/*
 * Debounced click handler for the login view that forwards the view to onViewClicked, the same
 * handler the back button uses, which decides by id whether to request login or start ordering.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards login button clicks to the fragment.
 */
public final class OrderHistoryFragment_ViewBinding$LoginClickListener extends DebouncingOnClickListener {
    public final OrderHistoryFragment fragment;

    public OrderHistoryFragment_ViewBinding$LoginClickListener(OrderHistoryFragment
                                                                fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked(p0);
    }
}
