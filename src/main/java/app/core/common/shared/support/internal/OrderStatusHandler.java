/*
 * Receives the status response for one order id. On success it builds a CartSyncTask (kind 0) from
 * itself, the result and the id, and runs it once on the IO scheduler; otherwise the failure
 * response goes out on failureEvent.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

/**
 * Status of the user's latest placed order: a status received is written into the stored pending
 * order on the io scheduler; a failure goes to failureEvent.
 */
public final class OrderStatusHandler extends NetworkCallback<OrderSatusModel> {
    public final OrderRepository orderRepository;
    public final String orderId;
    public final MutableLiveData<Event<FailureResponse>> failureEvent;

    public OrderStatusHandler(OrderRepository orderRepository, String orderId, MutableLiveData<Event<FailureResponse>> failureEvent) {
        this.orderRepository = orderRepository;
        this.orderId = orderId;
        this.failureEvent = failureEvent;
    }

    @Override
    public final void onResponse(Result<OrderSatusModel> result) {
        if (result.isSuccessful()) {
            // It is subscribed with empty callbacks, so onResponse returns at once and nothing
            // reports when the write finishes.
            new CompletableFromAction(new CartSyncTask(this, 0, result, orderId)).subscribeOn(IoScheduler.scheduler)
                    .subscribe(new CallbackCompletableObserver(Functions.emptyConsumer(), Functions.EMPTY_ACTION));
        } else {
            // Each failure gets its own new Event wrapper.
            failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
