package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.riderTracking.model.RiderTrackingOrderStatusModel;

import com.sydevan.me.ui.home.menu.track_order.RiderTrackOrderStatusFragment;

/**
 * Keeps the rider status of the status screen current and shows its delivery text. An event
 * already handled, or one without a status, does nothing.
 */
public final class OrderUpdatesObserver implements Observer<Event<RiderTrackingOrderStatusModel>> {
    public final RiderTrackOrderStatusFragment fragment;
    public final int kind;

    public OrderUpdatesObserver(RiderTrackOrderStatusFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Event<RiderTrackingOrderStatusModel> event) {
        if (event == null || event.isAlreadyHandled()) {
            return;
        }
        RiderTrackingOrderStatusModel status = event.getData();
        if (status != null) {
            fragment.riderStatus = status;
            if (fragment.isScreenReady()) {
                fragment.setDeliveryDescription();
            }
        }
    }
}
