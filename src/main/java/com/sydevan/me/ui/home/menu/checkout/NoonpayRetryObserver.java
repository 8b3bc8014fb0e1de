package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.order.OrderListModel;
import com.sydevan.me.data.preference.PrefManager;

/**
 * Payment retry events, picked by kind: 1 is the answer to a retried payment, after which the
 * checkout waits for the payment session again; 0 is the pending order list, whose order is
 * retried when there is one.
 */
public final class NoonpayRetryObserver implements Observer<Object> {
    public final CheckOutFragment fragment;
    public final int kind;

    public NoonpayRetryObserver(CheckOutFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        switch (kind) {
            case 1:
                if (event.getData() != null && fragment.paymentHelper != null) {
                    fragment.paymentHelper.startCountdown(PrefManager.getInstance().prefs.getInt("FIRESTORE_NOONPAY_RETRY_INTERVAL", 10));
                } else {
                    fragment.onNoonPayUrlFailed();
                }
                return;
            default:
                Result result = (Result) event.getData();
                if (result != null && result.isSuccessful() && result.getData() != null
                        && ((OrderListModel) result.getData()).getOrderList() != null
                        && !((OrderListModel) result.getData()).getOrderList().isEmpty()) {
                    fragment.retryNoonpayOrder();
                }
                return;
        }
    }
}
