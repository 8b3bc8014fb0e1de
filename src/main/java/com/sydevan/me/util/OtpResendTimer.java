/*
 * Counts down the wait before the OTP resend option becomes available, showing the time as
 * formatted text each second, then shows the prompt and enables the resend text in its highlight
 * color.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.App;
import com.kfc.me.R;

import java.util.Locale;

import app.core.common.shared.support.internal.AppStrings;
import app.core.common.shared.support.internal.ColorUtil;
import app.core.common.shared.support.internal.StringUtils;

public final class OtpResendTimer extends CountDownTimer {

    public final AppCompatTextView timerText;
    public final AppCompatTextView resendText;

    public OtpResendTimer(long millisInFutureVal, AppCompatTextView text, AppCompatTextView resend) {
        // Ticks once per second.
        super(millisInFutureVal, 1000);
        timerText = text;
        resendText = resend;
    }

    @Override
    public void onFinish() {
        // Without a resend view, the timer text keeps its last value when time ends.
        if (resendText != null) {
            timerText.setText(AppStrings.Companion.getInstance(App.instance).getString(R.string.didnt_receive_code));
            resendText.setEnabled(true);
            ColorUtil.applyTextColor(AppStrings.Companion, App.instance, R.color.customise_blue, resendText);
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Truncates to whole seconds, so 9500 ms gives 9, which is shown as "09".
        long seconds = millisUntilFinished / 1000;
        // single-digit seconds get a leading zero
        timerText.setText(String.format(Locale.ENGLISH,
                AppStrings.Companion.getInstance(App.instance).getString(R.string.timer_format),
                seconds < 10 ? StringUtils.concat("0", seconds) : seconds));
    }
}
