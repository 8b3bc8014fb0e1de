/*
 * Keeps the coupon-entry controls of DealsAndOffersFragment in step with the typed code. After
 * each edit it checks whether the text is empty and switches the divider, apply button and clear
 * icon between a hidden or disabled state and a shown or enabled one.
 */
package com.sydevan.me.ui.home.menu.deals_offers;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.sydevan.me.App;
import com.kfc.me.R;

import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.DrawableHelper;

public final class CouponTextWatcher implements TextWatcher {
  public final DealsAndOffersFragment fragment;

  public CouponTextWatcher(DealsAndOffersFragment fragment) {
    this.fragment = fragment;
  }

  @Override public final void afterTextChanged(Editable s) {
    // Empty input disables tvApply and removes its background, so the button takes no taps until a
    // code is typed.
    if (CartTextUtils.isEmpty(s.toString())) {
      this.fragment.vLine.setVisibility(View.GONE);
      this.fragment.tvApply.setEnabled(false);
      this.fragment.tvApply.setBackground(null);
      this.fragment.ivClearCouponCode.setVisibility(View.GONE);
    } else {
      // Non-empty input resets the apply label and clears any earlier invalid-coupon message, so
      // an old error does not stay next to the new code.
      this.fragment.tvApply.setText(this.fragment.getString(R.string.apply));
      this.fragment.tvCouponInvalid.setText(null);
      this.fragment.vLine.setVisibility(View.VISIBLE);
      this.fragment.tvApply.setEnabled(true);
      this.fragment.tvApply.setBackground(DrawableHelper.Compat.getDrawable(App.context, R.drawable.btn_disabled_rounded_bg));
      this.fragment.ivClearCouponCode.setVisibility(View.VISIBLE);
    }
  }

  @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {

  }
}
