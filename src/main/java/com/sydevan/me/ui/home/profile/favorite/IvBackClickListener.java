/*
 * Passes a click on the view it is set on to the fragment's onViewClicked; the ButterKnife base
 * class first drops repeat clicks that come too close together.
 */
package com.sydevan.me.ui.home.profile.favorite;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvBackClickListener extends DebouncingOnClickListener {
    public final MyFavoriteProductFragment fragment;

    public IvBackClickListener(MyFavoriteProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void doClick(View view) {
        fragment.onViewClicked(view);
    }
}
