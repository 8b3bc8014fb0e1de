/*
 * Debounced click handler for the back view that passes the clicked view to the fragment's
 * onViewClicked, which picks the back action by id.
 */
package com.sydevan.me.ui.home.profile.orders.orderhistory;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click listener that forwards back button clicks to the fragment.
 */
public final class OrderHistoryFragment_ViewBinding$BackClickListener extends DebouncingOnClickListener {
    public final OrderHistoryFragment fragment;

    public OrderHistoryFragment_ViewBinding$BackClickListener(OrderHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View p0) {
        fragment.onViewClicked(p0);
    }
}
