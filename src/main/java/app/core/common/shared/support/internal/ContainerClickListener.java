package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderFragment;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;
import com.sydevan.me.util.OrderConstants;

/**
 * A tap on an order row of the track-order list opens the details of that order of the user. A
 * row that is no longer bound does nothing.
 */
public final class ContainerClickListener implements View.OnClickListener {
    public final int kind;
    public final TrackOrderListViewHolder holder;
    public final TrackOrderListViewHolder.OrderActionCallback callback;

    public ContainerClickListener(int kind, TrackOrderListViewHolder holder, TrackOrderListViewHolder.OrderActionCallback callback) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        int position = holder.getAdapterPosition();
        // The callback is the list's adapter, whose listener is the track-order screen.
        if (position != -1) {
            TrackOrderAdapter adapter = (TrackOrderAdapter) callback;
            OrderInfo orderInfo = adapter.getCurrentList().get(position);
            ((TrackOrderFragment) adapter.listener).host.openOrderDetails(orderInfo, OrderConstants.TrackOrderFor.SELF);
        }
    }
}
