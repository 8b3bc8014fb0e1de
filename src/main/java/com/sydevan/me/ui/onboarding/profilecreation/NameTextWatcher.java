/*
 * Clears the name layout's error on each keystroke and runs form validation again after each name
 * change. It uses the same gate as the email and mobile watchers: email and mobile must both be
 * non-empty, while the name itself may be empty.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class NameTextWatcher implements TextWatcher {
  public final CreateProfileFragment fragment;

  public NameTextWatcher(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    // Passing null removes any earlier error from the name layout as soon as the user edits it.
    fragment.showError(fragment.tlName,  null);
  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) &&
        !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) {
      fragment.profileViewModel.validateForm(fragment.etMobileNumber.getText().toString()
          .trim(), fragment.etEmail.getText().toString().trim(), fragment.etName.getText()
          .toString().trim());
    }
  }
}
