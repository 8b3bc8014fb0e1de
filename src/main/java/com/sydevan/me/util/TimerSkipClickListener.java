package com.sydevan.me.util;

import android.os.CountDownTimer;
import android.view.View;

import com.sydevan.me.ui.home.menu.checkout.CheckOutFragmentCallback;

public final class TimerSkipClickListener implements View.OnClickListener {

    public final CountDownTimer timer;
    public final DialogUtils.PaymentListener callback;

    public TimerSkipClickListener(CountDownTimer timer, CheckOutFragmentCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        // The timer is cancelled before the sheet closes, so its onFinish cannot also start
        // payment. Unlike the cancel click, this path goes through startGooglePay.
        timer.cancel();
        DialogUtils.addOnsSheet.dismiss();
        ((CheckOutFragmentCallback) callback).fragment.isLightningPayEnabled = true;
        ((CheckOutFragmentCallback) callback).fragment.checkoutStep = 3;
        ((CheckOutFragmentCallback) callback).fragment.startGooglePay(null);
    }
}
