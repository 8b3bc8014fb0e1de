/*
 * Reacts to edits in onTextChanged. Two characters are split into et2 and et3, with focus moved to
 * et3. A cleared box puts focus and the cursor at the end of et1. In every case, the verify button
 * is enabled only when getOtpCode is four characters long.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;

/**
 * Splits two characters over et2 and et3, moves focus back to et1 when the text is cleared,
 * then updates the verify button state.
 */
public final class FirstOtpBoxWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public FirstOtpBoxWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("beforeTextChanged", String.valueOf(s.length()));
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 2) {
            fragment.et2.setText("" + s.charAt(0));
            fragment.et3.requestFocus();
            fragment.et3.setText("" + s.charAt(1));
            fragment.et3.setSelection(fragment.et3.getText().length());
        } else if (s.length() == 0) {
            fragment.et1.requestFocus();
            fragment.et1.setSelection(fragment.et1.getText().length());
        }

        // Runs on every change, not only the two handled lengths, so deleting a digit disables the
        // button again.
        fragment.setVerifyButtonState(fragment.getOtpCode().length() == 4);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        Log.d("beforeTextChanged", String.valueOf(s.length()));
    }
}
