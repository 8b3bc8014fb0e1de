/*
 * Drives the OTP resend countdown as a TimerTask. Each firing of run comes on the Timer's
 * background thread, so it posts a TickRunnable to the fragment's activity on the UI thread. The
 * static tick method reads and writes the fragment's secondsRemaining, tvTimer and countdownTimer,
 * so it must run where views may be touched.
 */
package com.sydevan.me.ui.onboarding.otp;

import android.app.Activity;
import android.widget.TextView;

import com.sydevan.me.App;
import com.kfc.me.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Objects;
import java.util.TimerTask;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.TickRunnable;

/**
 * A runnable task used in the otp countdown timer.
 * */
public final class CountdownTimerTask extends TimerTask {
    public final OTPVerificationFragment fragment;

    public CountdownTimerTask(OTPVerificationFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Activity activity = fragment.activity;
        // requireNonNull throws NullPointerException when the fragment has no activity, and an
        // uncaught exception in a TimerTask ends the Timer's thread.
        Objects.requireNonNull(activity).runOnUiThread(new TickRunnable(this, 6));
    }

    // Counts down one second, refreshes the timer label and offers a resend once zero is reached.
    public static void tick(CountdownTimerTask timerTask) {
        OTPVerificationFragment fragment = timerTask.fragment;

        // Skips the tick once the fragment is detached or its view is gone, so a late firing
        // touches no views.
        if (fragment.getActivity() != null && fragment.getView() != null) {
            // Ticks only while countdownTimer is set; a tick already queued after cancellation
            // changes nothing.
            if (fragment.countdownTimer != null) {
                fragment.secondsRemaining--;

                if (fragment.tvTimer != null) {
                    Locale locale = Locale.ENGLISH;
                    String timerFormat = AppStrings.resolver.forContext(App.context).getString(R.string.timer_format);
                    // Pads to at least two ASCII digits, so 5 becomes "05" and 12 stays "12".
                    String tt = new DecimalFormat("00", new DecimalFormatSymbols(locale)).format(fragment.secondsRemaining);
                    fragment.tvTimer.setText(String.format(locale, timerFormat, tt));
                }

                // Checked after the decrement, so a count starting at 30 stops on the 30th tick,
                // once the label shows "00".
                if (fragment.secondsRemaining == 0) {
                    fragment.cancelCountdownTimer();
                    fragment.showResendOption();
                }
            }
        }
    }
}
