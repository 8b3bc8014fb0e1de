/*
 * Forwards a debounced click on the submit button to TrackOrderFragment.onViewClicked, and the
 * binding class installs it on that button.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BtnSubmitClickListener extends DebouncingOnClickListener {
  public final TrackOrderFragment fragment;

  public BtnSubmitClickListener(final TrackOrderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(final View view) {
    fragment.onViewClicked(view);
  }
}
