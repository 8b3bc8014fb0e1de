/*
 * Forwards the failure carried by each new event on the rider order status screen to that
 * fragment's error display.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;

import com.sydevan.me.ui.home.menu.track_order.RiderTrackOrderStatusFragment;

/**
 * Passes a failed status request to the host as an error, once per event.
 */
public final class OrderMediaObserver implements Observer<Event<FailureResponse>> {
    public final RiderTrackOrderStatusFragment fragment;
    public final int kind;

    public OrderMediaObserver(RiderTrackOrderStatusFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<FailureResponse> event) {
        // Null events and events that report themselves as handled are skipped, so no error is
        // shown for them.
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        FailureResponse failure = event.getData();
        // A null failure still reaches showError, with a null message.
        fragment.showError(failure != null ? failure.getMessage() : null);
    }
}
