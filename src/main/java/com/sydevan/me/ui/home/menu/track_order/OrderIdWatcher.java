/*
 * Mirrors the mobile-number watcher for the order-id field of TrackOrderFragment: the order-id
 * error is cleared after each change, and each keystroke picks the submit button style from both
 * inputs.
 */
package com.sydevan.me.ui.home.menu.track_order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

public final class OrderIdWatcher implements TextWatcher {
   public final TrackOrderFragment fragment;

   public OrderIdWatcher(TrackOrderFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      fragment.tilOrderId.setError(null);
   }

   @Override
   public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
   }

   @Override
   public final void onTextChanged(CharSequence text, int start, int before, int count) {
      // The phone number is read from the other field while the order id comes from the incoming
      // text, so both watchers apply the same rule whichever field changes.
      if (fragment.etMobileNumber.getText().toString().length() == PrefManager.getInstance().getPhoneLength() && !TextUtils.isEmpty(text)) {
         TrackOrderFragment.styleCustomSubmitButton(fragment);
      } else {
         fragment.styleSubmitButton();
      }

   }
}
