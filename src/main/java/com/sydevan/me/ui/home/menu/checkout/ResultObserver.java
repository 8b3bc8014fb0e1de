package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;

/**
 * Results of the checkout's one-off requests, picked by kind: 1 is the address pre-check before a
 * Google Pay payment, any other kind the pending order asked for again after a retry. A failure
 * goes to the presenter's failure events.
 */
public final class ResultObserver implements Observer<Object> {
    public final CheckOutFragment fragment;
    public final int kind;

    public ResultObserver(CheckOutFragment fragment) {
        this(fragment, 0);
    }

    public ResultObserver(CheckOutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        fragment.hideProgress();
        if (result == null) {
            return;
        }
        if (!result.isSuccessful()) {
            fragment.presenter.failureLiveData.setValue(new Event<>(result.getFailureResponse()));
            return;
        }
        switch (kind) {
            case 1:
                // The address can still be served, so the payment goes on.
                fragment.startGooglePay(null);
                return;
            default:
                fragment.reloadCheckout();
                return;
        }
    }
}
