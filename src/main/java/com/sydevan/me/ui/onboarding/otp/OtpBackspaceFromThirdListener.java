package com.sydevan.me.ui.onboarding.otp;

import android.view.KeyEvent;
import android.view.View;

/**
 * Moves focus from et3 back to et2 when delete is pressed while et3 is empty.
 */
public final class OtpBackspaceFromThirdListener implements View.OnKeyListener {
    public final OTPVerificationFragment fragment;

    public OtpBackspaceFromThirdListener(OTPVerificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down on an already empty box moves back, so one delete clears et3 and the next
        // moves to et2.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && fragment.et3.getText().toString().isEmpty()) {
            fragment.et2.requestFocus();
        }
        // Returning false leaves the key to its default handling.
        return false;
    }
}
