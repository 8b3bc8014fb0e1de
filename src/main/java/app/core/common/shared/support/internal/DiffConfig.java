package app.core.common.shared.support.internal;

import androidx.recyclerview.widget.DiffUtil;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

/**
 * DiffUtil callback for the rows of the track order list. Identity is the order id; content uses
 * equals.
 */
public final class DiffConfig extends DiffUtil.ItemCallback<OrderInfo> {

    @Override
    public final boolean areItemsTheSame(OrderInfo oldItem, OrderInfo newItem) {
        return oldItem.getOrderId() != null && oldItem.getOrderId().equals(newItem.getOrderId());
    }

    @Override
    public final boolean areContentsTheSame(OrderInfo oldItem, OrderInfo newItem) {
        return oldItem.equals(newItem);
    }
}
