/*
 * Keeps the submit button and the mobile-number error of TrackOrderFragment in step with its
 * mobile-number field. Each keystroke re-checks both inputs and picks one of two button styles,
 * and the field's error is cleared after every change.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

public final class MobileNumberWatcher implements TextWatcher {
   public final TrackOrderFragment fragment;

   public MobileNumberWatcher(TrackOrderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      fragment.tilMobileNum.setError(null);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // The length must equal getPhoneLength exactly. For example, with a length of 9, the ninth
      // digit plus a non-empty order id selects the custom style, and a tenth digit falls back to
      // styleSubmitButton.
      if (text.toString().length() == PrefManager.getInstance().getPhoneLength() && !TextUtils.isEmpty(fragment.etOrderId.getText())) {
         TrackOrderFragment.styleCustomSubmitButton(fragment);
      } else {
         int noValue = TrackOrderFragment.DEFAULT_INT;
         fragment.styleSubmitButton();
      }

   }
}
