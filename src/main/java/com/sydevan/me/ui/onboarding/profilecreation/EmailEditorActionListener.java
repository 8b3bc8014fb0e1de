/*
 * Handles the keyboard Next action. If the loaded user's email is verified (value 1), it hides the
 * keyboard; otherwise, including when no user is loaded, it keeps focus on the email field.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
  public final CreateProfileFragment fragment;

  public EmailEditorActionListener(CreateProfileFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_NEXT) {
      if (fragment.userModel != null && fragment.userModel.getEmailVerified() == 1) {
        fragment.hideSoftKeyboard();
      } else {
        fragment.etEmail.requestFocus();
      }
      // Both paths return false, so the action is not consumed and the framework's default
      // handling still runs.
      return false;
    }
    final int defaultStatus = CreateProfileFragment.defaultStatus;
    return false;
  }
}
