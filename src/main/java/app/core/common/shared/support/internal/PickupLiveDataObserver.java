/*
 * Routes each loaded Result to the fragment. A successful result's data is wrapped in a new Event
 * and set on the view model's pickupLocations, and a failed one's failure response goes to
 * handleFailure.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;

import java.util.List;

/**
 * The pickup locations loaded after a country switch (kind 1): they reach the pickup screen's
 * location list, or the failure is shown.
 */
public final class PickupLiveDataObserver implements Observer<Object> {
    public final DeliveryPickupFragment fragment;
    public final int kind;

    public PickupLiveDataObserver(DeliveryPickupFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // LiveData can hold null, and a null value is ignored, so neither the list nor the failure
        // handling runs.
        if (result == null) {
            return;
        }
        if (result.isSuccessful()) {
            // A new Event per result lets observers of pickupLocations skip a list they have
            // already handled.
            fragment.viewModel.pickupLocations.setValue(new Event<>((List<PickupLocation>) result.getData()));
        } else {
            fragment.handleFailure(result.getFailureResponse());
        }
    }
}
