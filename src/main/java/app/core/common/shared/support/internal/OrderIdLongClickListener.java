/*
 * Long-press handler for a track-order row. It finds the row's order by adapter position in the
 * callback's current list and puts the order id on the clipboard as plain text labelled orderId.
 */
package app.core.common.shared.support.internal;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.ui.home.menu.track_order.TrackOrderListViewHolder;

/**
 * A long press on the order id of a track-order row copies the id.
 */
public final class OrderIdLongClickListener implements View.OnLongClickListener {
    public final TrackOrderListViewHolder holder;
    public final TrackOrderListViewHolder.OrderActionCallback callback;

    public OrderIdLongClickListener(TrackOrderListViewHolder holder, TrackOrderListViewHolder.OrderActionCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final boolean onLongClick(View view) {
        int position = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, for example for a row being removed. Returning false
        // leaves the long press unconsumed.
        if (position == -1) {
            return false;
        }
        // The callback must be a TrackOrderAdapter, or this cast throws.
        OrderInfo orderInfo = ((TrackOrderAdapter) callback).getCurrentList().get(position);
        ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("orderId", orderInfo.getOrderId()));
        return true;
    }
}
