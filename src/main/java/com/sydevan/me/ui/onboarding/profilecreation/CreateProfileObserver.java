/*
 * Passes LiveData values to the create-profile fragment according to the id given at construction.
 * Id 0 treats the value as a FailureResponse: it hides progress and shows the response's message.
 * Any other id treats the value as an Event<Boolean>. When that event is unhandled and true, it
 * clears the email, mobile and name fields and then calls onFieldsCleared.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

import app.shared.core.common.support.util.LiveDataObserver;

public final class CreateProfileObserver implements LiveDataObserver {
  public final int id;

  public final CreateProfileFragment fragment;

  public CreateProfileObserver(CreateProfileFragment fragment, int id) {
    this.id = id;
    this.fragment = fragment;
  }

  @Override
  public void onChanged(Object o) {
    switch (id) {
      default: {
        Event<Boolean> data = ((Event<Boolean>) o);
        final int defaultStatus = CreateProfileFragment.defaultStatus;
        // A null event, an already handled event or a false event leaves the fields untouched.
        if (data != null && !data.isAlreadyHandled() && data.getData()) {
          fragment.clearField(fragment.etEmail);
          fragment.clearField(fragment.etMobileNumber);
          fragment.clearField(fragment.etName);
          fragment.onFieldsCleared();
        }
        break;
      }
      case 0: {
        FailureResponse data = ((FailureResponse) o);
        final int defaultStatus = CreateProfileFragment.defaultStatus;
        fragment.hideProgressDialog();
        fragment.showErrorMessage(data.getMessage());
      }
    }
  }
}
