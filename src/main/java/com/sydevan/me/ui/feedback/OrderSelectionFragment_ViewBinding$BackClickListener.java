/*
 * Forwards debounced clicks on the back icon to the fragment's onViewClicked, which uses the view
 * id to call host.onBackClicked.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderSelectionFragment_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final OrderSelectionFragment fragment;

  public OrderSelectionFragment_ViewBinding$BackClickListener(OrderSelectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
