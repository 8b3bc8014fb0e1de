/*
 * Answers the mobile-number dialog that ProfileResultObserver opens for status 215. A positive
 * answer resets the mobile field for a new entry. A negative answer resends an OTP for the number
 * still in the field.
 */
package com.sydevan.me.ui.onboarding.profilecreation;

import com.sydevan.me.data.model.OTPRequestModel;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.util.DialogUtils;

public final class OtpVerificationCallback implements DialogUtils.DialogCallback {

    public final CreateProfileFragment fragment;

    public OtpVerificationCallback(CreateProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        // Clears and re-enables the number field, makes the flag, country-code and drop-down views
        // clickable again, and strips the field's compound drawables.
        fragment.etMobileNumber.setText("");
        fragment.etMobileNumber.setEnabled(true);
        fragment.ivFlag.setClickable(true);
        fragment.tvCountryCode.setClickable(true);
        fragment.ivDropDown.setClickable(true);
        fragment.etMobileNumber.setCompoundDrawablesRelativeWithIntrinsicBounds(0,0,0,0);
    }

    @Override
    public void onNegative() {
        fragment.showEmptyState();
        // The verified and verify-later flags are reset before sendOtp, so the new OTP flow starts
        // with the number unverified. The number is trimmed before it goes into the PHONE-type
        // request.
        fragment.onboardingViewModel.otpVerified = false;
        fragment.verifyLater = false;
        fragment.onboardingViewModel.sendOtp(new OTPRequestModel(fragment.etMobileNumber
                .getText().toString().trim(), PrefManager.getInstance()
                .getDefaultCountryCode(), PrefManager.getInstance().getCountryTag(),
                "PHONE", fragment.profileVia, ""), "CreateProfile", false);
    }
}
