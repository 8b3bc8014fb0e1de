/*
 * Pays at once from the countdown sheet: it stops the timer, closes the sheet and calls
 * makePayment with lightning pay on.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;
import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragmentCallback;

public final class TimerCancelClickListener implements View.OnClickListener {

    public final CountDownTimer timer;
    public final DialogUtils.PaymentListener callback;

    public TimerCancelClickListener(CountDownTimer timer, CheckOutFragmentCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // Cancelling first stops onFinish from also starting payment; DialogUtils.addOnsSheet must
        // be non-null here.
        timer.cancel();
        DialogUtils.addOnsSheet.dismiss();
        ((CheckOutFragmentCallback) callback).fragment.isLightningPayEnabled = true;
        ((CheckOutFragmentCallback) callback).fragment.makePayment(null);
    }
}
