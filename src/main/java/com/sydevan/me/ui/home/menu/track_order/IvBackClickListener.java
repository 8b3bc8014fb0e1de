/*
 * Forwards a debounced click on the back icon to TrackOrderFragment.onViewClicked, and the binding
 * class installs it on that icon.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class IvBackClickListener extends DebouncingOnClickListener {
  public final TrackOrderFragment fragment;

  public IvBackClickListener(final TrackOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    fragment.onViewClicked(view);
  }
}
