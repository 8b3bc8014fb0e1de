/*
 * Forwards a click to the fragment's onViewClicked with the clicked view; the ButterKnife base
 * class drops repeat clicks that arrive too quickly and only then calls doClick.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ExploreClickListener extends DebouncingOnClickListener {
    public final MyFavoriteProductFragment fragment;

    public ExploreClickListener(MyFavoriteProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
