/*
 * Keeps focus in et3, with the cursor at its end, whenever the watched text becomes empty. After
 * every change it re-evaluates the verify button, enabling it only when getOtpCode is four
 * characters long.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Moves focus back to et3 when the text is cleared, then updates the verify button state.
 */
public final class ThirdOtpBoxWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public ThirdOtpBoxWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only an emptied box moves focus; typed characters are not spread to other boxes here.
        if (s.length() == 0) {
            fragment.et3.requestFocus();
            fragment.et3.setSelection(fragment.et3.getText().length());
        }

        fragment.setVerifyButtonState(fragment.getOtpCode().length() == 4);
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
