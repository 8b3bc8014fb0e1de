/*
 * Passes each observed value, cast to Event, to the fragment's static onPaymentOptionsLoaded,
 * which does all the handling.
 */
package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * Payment options loaded for the checkout: kind 9 hands them to the screen.
 */
public final class CommonEventObserver implements Observer<Object> {
    public final CheckOutFragment fragment;
    public final int kind;

    public CommonEventObserver(CheckOutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Case 9 shares the default branch, so any kind makes the same call.
        switch (kind) {
            case 9:
            default:
                CheckOutFragment.onPaymentOptionsLoaded(fragment, (Event) value);
                return;
        }
    }
}
