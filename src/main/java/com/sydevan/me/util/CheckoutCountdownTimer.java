/*
 * Counts down the lightning-pay sheet once per second, showing the seconds left with a pop
 * animation and a shrinking progress ring, then starts payment on its own when time runs out if
 * the sheet in DialogUtils.addOnsSheet is still open.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragmentCallback;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class CheckoutCountdownTimer extends CountDownTimer {

    public final AppCompatTextView timerText;
    public final int totalSeconds;
    public final CircularProgressBar progressBar;
    public final DialogUtils.PaymentListener callback;

    public CheckoutCountdownTimer(long millisInFutureVal, AppCompatTextView text, int total,

                                  CircularProgressBar progress, CheckOutFragmentCallback paymentCallback) {
        // The interval is fixed at 1000 ms, so onTick fires about once per second.
        super(millisInFutureVal, 1000);
        timerText = text;
        totalSeconds = total;
        progressBar = progress;
        callback = paymentCallback;
    }

    @Override
    public void onFinish() {
        // If the sheet is already closed (for example because a button cancelled the timer and
        // dismissed it), finishing does nothing.
        if (DialogUtils.addOnsSheet != null && DialogUtils.addOnsSheet.isShowing()) {
            ((CheckOutFragmentCallback) callback).fragment.isLightningPayEnabled = true;
            // Google Pay starts only when a cart validation exists; otherwise, on the first load,
            // only the loading state is shown.
            if (((CheckOutFragmentCallback) callback).fragment.cartValidation != null) {
                ((CheckOutFragmentCallback) callback).fragment.startGooglePay(null);
            } else if (((CheckOutFragmentCallback) callback).fragment.isFirstLoad) {
                ((CheckOutFragmentCallback) callback).fragment.showLoading();
            }
            DialogUtils.addOnsSheet.dismiss();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops fractions, so 2999 ms shows as 2.
        int seconds = (int) (millisUntilFinished / 1000);
        timerText.setText(String.valueOf(seconds));
        if(totalSeconds!=0&&progressBar!=null) {
            // Shows the share of time left as a percentage: with total 30 and 20 seconds left, 100
            // - 10*100/30 = 100 - 33 = 67.
            int progress = (int) (100L - (totalSeconds - seconds) * 100L / totalSeconds);
            progressBar.setProgressWithAnimation(progress, 1000L);
        }
        // Scales the number from zero to full size around its centre over 200 ms on every tick.
        Animation animation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        animation.setDuration(200);
        timerText.setAnimation(animation);
        animation.start();
    }
}
