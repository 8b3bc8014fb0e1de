package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;

import lib.app.core.common.shared.util.TrackOrderViewModel;

/**
 * Passes each status reply of the shown order on to the view model: the status once as an event,
 * a failure to the failure events.
 */
public final class OrderStatusForwarder implements Observer<Result<OrderSatusModel>> {
    public final TrackOrderViewModel viewModel;
    public final int kind;

    public OrderStatusForwarder(TrackOrderViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Result<OrderSatusModel> result) {
        if (result.isSuccessful()) {
            // A successful reply without data changes nothing.
            if (result.getData() != null) {
                viewModel.orderStatusLiveData.setValue(new Event<>(result.getData().getStatus()));
            }
            return;
        }
        viewModel.orderLiveData.setValue(new Event<>(result.getFailureResponse()));
    }
}
