/*
 * Clears the email layout's error on every keystroke. After each change, it asks the profile view
 * model to validate the form with the trimmed mobile, email and name, but only when both the email
 * and mobile fields are non-empty.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class EmailTextWatcher implements TextWatcher {
  public final CreateProfileFragment fragment;

  public EmailTextWatcher(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    fragment.showError(fragment.tlEmail,  null);
  }

  @Override
  public void afterTextChanged(Editable editable) {
    // The check reads the fragment's fields, not the editable, so the same gate holds whichever
    // field changed; an empty name does not block validation.
    if (!TextUtils.isEmpty(fragment.etEmail.getText().toString()) &&
        !TextUtils.isEmpty(fragment.etMobileNumber.getText().toString())) {
      fragment.profileViewModel.validateForm(fragment.etMobileNumber.getText().toString()
          .trim(), fragment.etEmail.getText().toString().trim(), fragment.etName.getText()
          .toString().trim());
    }
  }
}
