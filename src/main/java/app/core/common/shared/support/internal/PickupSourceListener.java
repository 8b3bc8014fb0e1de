package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.PickupLocation;
import com.sydevan.me.data.model.Result;

import java.util.List;

/**
 * Passes a pick-up location result on to the view model (kind 8): the locations as a one-shot
 * Event, or the failure to failureEvent.
 */
public final class PickupSourceListener implements Observer<Object> {
    public final StoreLocationViewModel viewModel;
    public final int kind;

    public PickupSourceListener(StoreLocationViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        Result result = (Result) value;
        // A refresh clears the source with null; nothing is passed on then.
        if (result == null) {
            return;
        }
        if (result.isSuccessful()) {
            viewModel.pickupLocations.setValue(new Event<>((List<PickupLocation>) result.getData()));
        } else {
            viewModel.failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
