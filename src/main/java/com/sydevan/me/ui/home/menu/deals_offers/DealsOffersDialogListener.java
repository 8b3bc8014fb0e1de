/*
 * Dialog callback for DealsAndOffersFragment that does nothing on the positive action and passes
 * the negative action on to the fragment's host through onNegativeClick.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import com.sydevan.me.util.DialogUtils;

public final class DealsOffersDialogListener implements DialogUtils.DialogCallback {
  public final DealsAndOffersFragment fragment;

  public DealsOffersDialogListener(DealsAndOffersFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onPositive() {

  }

  @Override
  public final void onNegative() {
    this.fragment.host.onNegativeClick();
  }
}
