package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves focus from et2 back to et1 when delete is pressed while et2 is empty.
 */
public final class OtpBackspaceFromSecondListener implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpBackspaceFromSecondListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down on an already empty box moves back, so one delete clears et2 and the next
        // moves to et1.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && fragment.et2.getText().toString().isEmpty()) {
            fragment.et1.requestFocus();
        }
        // Returning false leaves the key to its default handling.
        return false;
    }
}
