/*
 * Debounced click handler for the view-cart view that passes accepted clicks to the fragment's
 * onViewClicked; ButterKnife's base class ignores repeat clicks arriving in quick succession.
 */
package com.sydevan.me.ui.home.menu.menudetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ViewCartClickListener extends DebouncingOnClickListener {
    public final CustomizeItemsFragmentMenu fragment;

    public ViewCartClickListener(CustomizeItemsFragmentMenu fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        this.fragment.onViewClicked(v);
    }
}
