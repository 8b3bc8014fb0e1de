/*
 * Forwards each value of the observed LiveData, together with the fragment, to
 * CarhopFragment.onPickupLocationsLoaded. The value is cast to Event, so a value of any other type
 * fails with ClassCastException; kind is kept but not read here.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * The pickup locations of the car-hop screen (kind 6).
 */
public final class PickupEventObserver implements Observer<Object> {
    public final CarhopFragment fragment;
    public final int kind;

    public PickupEventObserver(CarhopFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        CarhopFragment.onPickupLocationsLoaded(fragment, (Event) value);
    }
}
