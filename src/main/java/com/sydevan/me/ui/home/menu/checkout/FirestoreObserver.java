package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * The payment session document changed while the cart lives in Firestore: the cart is synced
 * from the server.
 */
public final class FirestoreObserver implements Observer<Object> {
    public final CheckOutFragment fragment;

    public FirestoreObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        if (event != null && !event.isAlreadyHandled() && Boolean.TRUE.equals(event.getData())) {
            fragment.cardPaymentData.syncCart();
        }
    }
}
