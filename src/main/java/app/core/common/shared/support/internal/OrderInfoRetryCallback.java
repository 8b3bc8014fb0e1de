/*
 * Handles an OrderInfo result like the save mode of OrderInfoCallback. A failure, or a success
 * without data, posts an Event of the failure response to errorEvents. A good order is saved with
 * OrderSaver into the repository of statusCallback.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public final class OrderInfoRetryCallback extends NetworkCallback<OrderInfo> {
    public final OrderStatusCallback statusCallback;
    public final LiveValue errorEvents;

    @Override
    public final void onResponse(Result<OrderInfo> result) {
        if (!result.isSuccessful() || result.getData() == null) {
            Event event = new Event<>(result.getFailureResponse());
            this.errorEvents.setValue(event);
        } else {
            OrderSaver.saveOrder(this.statusCallback.repository, result.getData());
        }
    }

    public OrderInfoRetryCallback(OrderStatusCallback statusCallback, LiveValue errorEvents) {
        this.statusCallback = statusCallback;
        this.errorEvents = errorEvents;
    }
}
