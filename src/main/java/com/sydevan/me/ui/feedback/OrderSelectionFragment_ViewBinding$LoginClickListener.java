/*
 * Forwards debounced clicks on the login text to onViewClicked, where the view id and login state
 * choose between login and the menu.
 */
package com.sydevan.me.ui.feedback;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class OrderSelectionFragment_ViewBinding$LoginClickListener extends DebouncingOnClickListener {
  public final OrderSelectionFragment fragment;

  public OrderSelectionFragment_ViewBinding$LoginClickListener(OrderSelectionFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View p0) {
    fragment.onViewClicked(p0);
  }
}
