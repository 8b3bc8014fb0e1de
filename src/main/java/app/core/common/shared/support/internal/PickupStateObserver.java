package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

/**
 * A city picked for pickup (kind 6): its stores fill the store field. An Event already handled is
 * skipped.
 */
public final class PickupStateObserver implements Observer<Object> {
    public final DeliveryPickupFragment fragment;
    public final int kind;

    public PickupStateObserver(DeliveryPickupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        if (event != null && !event.isAlreadyHandled()) {
            fragment.onCityLocationLoaded((PickupLocation) event.getData());
        }
    }
}
