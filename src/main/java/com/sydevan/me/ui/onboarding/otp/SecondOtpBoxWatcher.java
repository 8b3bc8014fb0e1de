package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Splits two characters over et3 and et4, moves focus back to et2 when the text is cleared,
 * then updates the verify button state.
 */
public final class SecondOtpBoxWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public SecondOtpBoxWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A second character typed into a filled box keeps the first here and moves the second,
        // with focus, to et4.
        if (s.length() == 2) {
            fragment.et3.setText("" + s.charAt(0));
            fragment.et4.requestFocus();
            fragment.et4.setText("" + s.charAt(1));
            fragment.et4.setSelection(fragment.et4.getText().length());
        } else if (s.length() == 0) {
            fragment.et2.requestFocus();
            fragment.et2.setSelection(fragment.et2.getText().length());
        }

        // Runs on every change, so the button always tracks the complete four-character code.
        fragment.setVerifyButtonState(fragment.getOtpCode().length() == 4);
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
