/*
 * Watches the mobile-number field. It clears the field's error on each keystroke and triggers form
 * validation once email and mobile are both filled. It then tests the number's start against the
 * NUM_START_REGEX preference and sets the invalid-number message or clears the error. When the
 * text reaches the configured phone length and starts with '0', it rewrites the field without that
 * zero.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.PatternUtils;

public final class MobileNumberTextWatcher implements TextWatcher {
  public final CreateProfileFragment fragment;

  public MobileNumberTextWatcher(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    fragment.showError(fragment.tlMobileNumber, null);
  }

  @Override
  public void afterTextChanged(Editable text) {
    if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) &&
        !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) {
      fragment.profileViewModel.validateForm(fragment.etMobileNumber.getText().toString()
          .trim(), fragment.etEmail.getText().toString().trim(), fragment.etName.getText()
          .toString().trim());
    }

    if (text.length() > 0) {
      // Worked cases for the prefix test: "0" (length 1) is matched as is; "05" is matched as "5";
      // "50" is matched as "50".
      if(text.length() > 0) {
        // A leading zero is ignored when checking the number prefix
        if (!PatternUtils.matchesPattern(text.length() > 1 ? text.toString().charAt(0) == '0' ?
            text.toString().substring(1) : text.toString() : text.toString(),
            fragment.onboardingViewModel.repository.appComponent.prefManager.preferences
                .getString("NUM_START_REGEX", ""))) {
          fragment.tlMobileNumber.setError(fragment.onboardingViewModel.repository.appComponent
              .prefManager.getPhoneNumberInvalidMessage());
        } else {
          fragment.tlMobileNumber.setError(null);
        }
      }
      // Drop a leading zero once the number reaches full length
      if (text.toString().length() == PrefManager.getInstance().getPhoneLength() &&
          text.toString().charAt(0) == '0') {
        // Example with phone length 10: "0123456789" becomes "123456789" and the cursor moves to
        // index 9. setText runs this watcher again with 9 characters, which no longer equals 10,
        // so the rewrite does not repeat.
        String txt = text.toString().substring(1);
        fragment.etMobileNumber.setText(txt);
        fragment.etMobileNumber.setSelection(txt.length());
      }
    } else {
      // Empty text skips the prefix test, so any earlier invalid-number error is cleared here.
      fragment.tlMobileNumber.setError(null);
    }
  }
}
