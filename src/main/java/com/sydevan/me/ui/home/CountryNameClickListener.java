/*
 * Forwards clicks on the country-name text to the fragment's onViewsClicked with the clicked view.
 * ButterKnife's debouncing base drops rapid repeat clicks.
 */
package com.sydevan.me.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CountryNameClickListener extends DebouncingOnClickListener {
  public final HomeFragment fragment;

  public CountryNameClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onViewsClicked(view);
  }
}
