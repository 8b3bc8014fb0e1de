package app.core.common.shared.support.internal;

import com.sydevan.me.ui.onboarding.otp.OTPVerificationFragment;

/**
 * Delayed step of a screen. kind 4 closes the keyboard when the OTP screen opens.
 */
public final class HideRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4) {
            OTPVerificationFragment fragment = (OTPVerificationFragment) target;
            if (fragment.getView() != null) {
                fragment.hideSoftKeyboard();
            }
        }
    }
}
