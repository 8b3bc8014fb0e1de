package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;

/**
 * The payment session document answered: the checkout stops waiting for it.
 */
public final class CheckOutCartObserver implements Observer<Object> {
    public final CheckOutFragment fragment;

    public CheckOutCartObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        // Read without marking, so the Firestore cart observer sees the same event.
        if (event != null && Boolean.TRUE.equals(event.peekContent())) {
            fragment.hideLoader();
        }
    }
}
