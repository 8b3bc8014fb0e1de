/*
 * Passes an OrderInfo network result to one of three places, chosen by the constructor used. With
 * target, each result is wrapped in an Event unchanged. Otherwise a failed result, or a successful
 * one with no data, goes to errorEvents as an Event of its failure response. A good order then
 * either goes to orderTarget or is saved through the OrderStatusCallback's repository.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

public final class OrderInfoCallback extends NetworkCallback<OrderInfo> {
    public final OrderStatusCallback statusCallback;
    public final MutableLiveData errorEvents;
    public final MutableLiveData target;
    /**
     * Built for an order screen: the fetched order goes here, and a failure to errorEvents.
     */
    public final MediatorLiveData orderTarget;

    @Override
    public final void onResponse(Result<OrderInfo> result) {
        // Built with a target, every result is wrapped in a new Event and passed on; nothing is
        // filtered or unwrapped here.
        if (this.target != null) {
            this.target.setValue(new Event(result));
            return;
        }
        // Checked before orderTarget, so a successful response with null data counts as a failure.
        if (!result.isSuccessful() || result.getData() == null) {
            Event event = new Event<>(result.getFailureResponse());
            this.errorEvents.setValue(event);
        } else if (this.orderTarget != null) {
            this.orderTarget.setValue(result.getData());
        } else {
            OrderSaver.saveOrder(this.statusCallback.repository, result.getData());
        }
    }

    /**
     * Save mode: good orders are saved with OrderSaver, and failures are reported to errorEvents.
     */
    public OrderInfoCallback(OrderStatusCallback statusCallback, LiveValue errorEvents) {
        this.statusCallback = statusCallback;
        this.errorEvents = errorEvents;
        this.target = null;
        this.orderTarget = null;
    }

    public OrderInfoCallback(MediatorLiveData orderTarget, MutableLiveData errorEvents) {
        this.statusCallback = null;
        this.errorEvents = errorEvents;
        this.target = null;
        this.orderTarget = orderTarget;
    }

    /**
     * Pass-through mode: the other fields stay null and are never read, because onResponse returns
     * before reaching them.
     */
    public OrderInfoCallback(MutableLiveData target) {
        this.statusCallback = null;
        this.errorEvents = null;
        this.target = target;
        this.orderTarget = null;
    }
}
