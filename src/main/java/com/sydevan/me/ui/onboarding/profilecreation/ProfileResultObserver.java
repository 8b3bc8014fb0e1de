/*
 * Handles the create-profile result after hiding progress, choosing a path by status code. Any
 * code other than 215 and 216 with a user present either requests login or reports the user as
 * loaded, then stores that user on the onboarding view model. Code 216 shows the message in an
 * error dialog and re-enables the email field. Code 215 opens the mobile-number dialog, whose
 * answers go to OtpVerificationCallback.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import android.content.Context;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

import java.util.List;

import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Id 0 receives the cart items; any other id receives the profile result event.
 */
public final class ProfileResultObserver implements LiveDataObserver {
  public final int id;

  public final CreateProfileFragment fragment;

  public ProfileResultObserver(CreateProfileFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    switch (id) {
      default: {
        Event<Result<UserModel>> data = ((Event<Result<UserModel>>) o);
        final int defaultStatus = CreateProfileFragment.defaultStatus;
        fragment.hideProgressDialog();
        // A null result does nothing beyond the progress hide above, and so does a non-215/216
        // result that carries no user.
        Result<UserModel> result = data.getData();
        if (result != null) {
          if (result.getStatusCode() != 215 && result.getStatusCode() != 216) {
            UserModel user = result.getData();
            if (user != null) {
              // Login is requested only when neither flag equals 1. For example, phone 1 with
              // email 0 takes the else path and counts as verified.
              if (user.getPhnVerified() != 1 && user.getEmailVerified() != 1) {
                fragment.listener.onLoginRequested(fragment.onboardingViewModel.profileFlow,
                    fragment.onboardingViewModel.loginFlow, fragment.onboardingViewModel.otpVerified,
                    user.getOtpId(), user.getEmail(), fragment.verifyLater, fragment.profileVia);
              } else {
                // onUserVerified runs on the view model before the listener receives the user.
                fragment.onboardingViewModel.onUserVerified();
                fragment.listener.onUserLoaded(user, fragment.onboardingViewModel.profileFlow);
              }
              // The current user is stored on both paths, after the callback has already run;
              // the code screen names its number.
              fragment.onboardingViewModel.userModel = user;
            }
          } else if (result.getStatusCode() == 216) {
            fragment.showErrorDialog(result.getMsg());
            fragment.etEmail.setEnabled(true);
            fragment.etEmail.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
          } else {
            // The dialog shows the default country code and the untrimmed field text; a new
            // OtpVerificationCallback is created for each dialog.
            Context context = fragment.getContext();
            DialogUtils.showMobileNumberDialog(context, PrefManager.getInstance().getDefaultCountryCode(),
                fragment.etMobileNumber.getText().toString(), new OtpVerificationCallback(fragment));
          }
        }
        break;
      }
      case 0: {
        // The raw List is stored as is and replaces the previous cartItems; no copy is made here.
        List data = ((List) o);
        fragment.cartItems = data;
      }
    }
  }
}
