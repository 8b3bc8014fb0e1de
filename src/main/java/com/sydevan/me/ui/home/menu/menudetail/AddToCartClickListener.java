/*
 * Debounced click handler for the add-to-cart view; ButterKnife's base class ignores repeat clicks
 * in quick succession, and accepted clicks go to the fragment's onViewClicked.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddToCartClickListener extends DebouncingOnClickListener {
    public final CustomizeItemsFragmentMenu fragment;

    public AddToCartClickListener(CustomizeItemsFragmentMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked(v);
    }
}
