package app.shared;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.ArrayList;
import java.util.List;

import lib.app.core.common.shared.util.TrackOrderViewModel;

/**
 * Passes order data from its sources into the track order view model; kind tells which source.
 */
public final class OrderDataForwarder implements Observer<Object> {
    public final TrackOrderViewModel viewModel;
    public final int kind;

    public OrderDataForwarder(TrackOrderViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 14: {
                // The stored placed orders become the recent order list.
                List<PendingOrderUIDTO> pendingOrders = (List<PendingOrderUIDTO>) value;
                List<OrderInfo> orders = new ArrayList<>();
                if (pendingOrders != null) {
                    for (PendingOrderUIDTO pendingOrder : pendingOrders) {
                        if (pendingOrder.getOrderInfo() != null) {
                            orders.add(pendingOrder.getOrderInfo());
                        }
                    }
                }
                viewModel.recentOrders.setValue(orders);
                return;
            }
            case 15: {
                // The reply to a track order request: the order, or the failure.
                Result result = (Result) value;
                if (result.isSuccessful()) {
                    viewModel.trackOrderResult.setValue(new Event<>((OrderInfo) result.getData()));
                } else {
                    viewModel.statusResult.setValue(new Event<>(result.getFailureResponse()));
                }
                return;
            }
            case 16: {
                // The stored order arrives as an order; a status from the server updates the order
                // already shown. A status before any order has nothing to update.
                Result result = (Result) value;
                if (result == null || !result.isSuccessful() || result.getData() == null) {
                    return;
                }
                if (result.getData() instanceof OrderInfo) {
                    viewModel.orderDataLiveData.setValue((OrderInfo) result.getData());
                } else if (result.getData() instanceof OrderSatusModel) {
                    OrderInfo orderInfo = viewModel.orderDataLiveData.getValue();
                    if (orderInfo != null) {
                        orderInfo.setStatus(((OrderSatusModel) result.getData()).getStatus());
                        viewModel.orderDataLiveData.setValue(orderInfo);
                    }
                }
                return;
            }
            default:
        }
    }
}
