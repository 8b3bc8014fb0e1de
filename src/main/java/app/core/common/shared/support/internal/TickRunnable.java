package app.core.common.shared.support.internal;

import com.sydevan.me.ui.onboarding.otp.CountdownTimerTask;

/**
 * Runs a timer tick on the UI thread. kind 6 is the OTP resend countdown.
 */
public final class TickRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public TickRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 6) {
            CountdownTimerTask.tick((CountdownTimerTask) target);
        }
    }
}
