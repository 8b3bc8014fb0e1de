/*
 * Passes debounced clicks on the drop-down arrow image to the fragment's shared onViewClicked
 * handler. The clicked view is handed over as it is.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class DropDownClickListener extends DebouncingOnClickListener {
  public final OnBoardingFragment fragment;

  public DropDownClickListener(OnBoardingFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
