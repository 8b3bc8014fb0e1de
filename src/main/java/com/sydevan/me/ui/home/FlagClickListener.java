/*
 * Forwards clicks on the flag image to the fragment's onViewsClicked with the clicked view.
 * ButterKnife's debouncing base drops rapid repeat clicks.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class FlagClickListener extends DebouncingOnClickListener {
  public final HomeFragment fragment;

  public FlagClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewsClicked(view);
  }
}
