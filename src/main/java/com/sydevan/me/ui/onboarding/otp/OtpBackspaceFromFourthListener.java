package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves focus from et4 back to et3 when delete is pressed while et4 is empty.
 */
public final class OtpBackspaceFromFourthListener implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpBackspaceFromFourthListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down on an already empty box moves back, so one delete clears et4 and the next
        // moves to et3.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && fragment.et4.getText().toString().isEmpty()) {
            fragment.et3.requestFocus();
        }
        // Returning false leaves the key to its default handling.
        return false;
    }
}
