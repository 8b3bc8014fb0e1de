/*
 * Handles a click on the add-ons sheet. It stops the running countdown, closes the add-ons sheet
 * held by DialogUtils, and then moves checkout on to the payment sheet if payment methods are
 * loaded.
 */
package com.sydevan.me.util;

import android.os.CountDownTimer;
import android.view.View;

import com.sydevan.me.data.model.MethodsData;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragment;
import com.sydevan.me.ui.home.menu.checkout.CheckOutFragmentCallback;

import java.util.List;

public final class CheckOutTimerClickListener implements View.OnClickListener {


    public final CountDownTimer timer;
    public final DialogUtils.AddOnsTimerListener checkOutCallback;

    public CheckOutTimerClickListener(CountDownTimer timer, CheckOutFragmentCallback checkOutFragmentCallback) {
        this.timer = timer;
        this.checkOutCallback = checkOutFragmentCallback;
    }

    public final void onClick(View view) {
        this.timer.cancel();
        DialogUtils.addOnsSheet.dismiss();
        DialogUtils.AddOnsTimerListener callback = this.checkOutCallback;
        // The stored callback must be a CheckOutFragmentCallback, or this cast throws.
        CheckOutFragment checkOutFragment = ((CheckOutFragmentCallback) callback).fragment;
        List<MethodsData> paymentMethods = checkOutFragment.paymentMethods;
        // With null or empty payment methods, the click only stops the timer and closes the sheet.
        if (paymentMethods != null && paymentMethods.size() > 0) {
            checkOutFragment.showPaymentSheet();
        }

    }
}
