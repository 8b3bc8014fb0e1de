/*
 * Counts down an OTP sheet once per second, showing the seconds left with a pop animation and
 * optionally a progress ring, and when time runs out while the sheet is still open, notifies the
 * country callback and closes the sheet.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class OtpCountdownTimer extends CountDownTimer {

    public final AppCompatTextView timerText;
    /**
     * Any value other than 0 turns on the progress ring updates.
     */
    public final int showProgress;
    public final CircularProgressBar progressBar;
    public final BottomSheetDialog dialog;
    public final DialogUtils.CountryCallback callback;

    public OtpCountdownTimer(long millisInFutureVal, AppCompatTextView text, int show,
                             CircularProgressBar progress, BottomSheetDialog alertDialog,
                             DialogUtils.CountryCallback countryCallback) {
        super(millisInFutureVal, 1000);
        timerText = text;
        showProgress = show;
        progressBar = progress;
        dialog = alertDialog;
        callback = countryCallback;
    }

    @Override
    public void onFinish() {
        // If the sheet is already gone when time ends, neither the callback nor the dismiss runs.
        if (dialog != null && dialog.isShowing()) {
            String arg = "";
            callback.onCountrySelected(arg);
            dialog.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4999 ms shows as 4.
        int seconds = (int) (millisUntilFinished / 1000);
        timerText.setText(String.valueOf(seconds));
        if(showProgress!=0&&progressBar!=null){
            // The raw seconds are used as progress, so the ring value is the seconds left and not
            // a percentage: 45 seconds gives 45.
            progressBar.setProgressWithAnimation(seconds, 1000L);
        }
        // Each tick replays a 200 ms scale-up from the centre of the text.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        timerText.setAnimation(animation);
        animation.start();
    }
}
