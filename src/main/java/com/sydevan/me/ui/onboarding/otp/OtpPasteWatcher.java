/*
 * Spreads multi-character input over et1 to et4, one character per box, moving focus and the
 * cursor forward to the last box filled. The verify button is then enabled only when getOtpCode is
 * four characters long.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Spreads several characters entered into et1 (for example a pasted code) over et1 to et4,
 * then updates the verify button state.
 */
public final class OtpPasteWatcher implements TextWatcher {
    public final OTPVerificationFragment fragment;

    public OtpPasteWatcher(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // A single typed character leaves the boxes untouched. Pasting "1234" puts 1 in et1 and
        // ends with focus in et4 holding 4. Characters past the fourth are dropped.
        if (s.length() >= 2) {
            fragment.et1.setText("" + s.charAt(0));
            fragment.et2.requestFocus();
            fragment.et2.setText("" + s.charAt(1));
            fragment.et2.setSelection(fragment.et2.getText().length());

            if (s.length() >= 3) {
                fragment.et3.requestFocus();
                fragment.et3.setText("" + s.charAt(2));
                fragment.et3.setSelection(fragment.et3.getText().length());
            }

            if (s.length() >= 4) {
                fragment.et4.requestFocus();
                fragment.et4.setText("" + s.charAt(3));
                fragment.et4.setSelection(fragment.et4.getText().length());
            }
        }

        fragment.setVerifyButtonState(fragment.getOtpCode().length() == 4);
    }

    @Override
    public final void afterTextChanged(Editable s) {}
}
