/*
 * Handles the keyboard Next action. If a loaded user's phone is unverified (value 0), focus stays
 * on the mobile field; otherwise, including when no user is loaded, focus moves to the email
 * field. Every path returns false, so the action is not consumed.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
  public final CreateProfileFragment fragment;

  public PhoneEditorActionListener(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      if (fragment.userModel != null && fragment.userModel.getPhnVerified() == 0) {
        fragment.etMobileNumber.requestFocus();
      } else {
        fragment.etEmail.requestFocus();
      }
      return false;
    }
    final int defaultStatus = CreateProfileFragment.defaultStatus;
    return false;
  }
}
