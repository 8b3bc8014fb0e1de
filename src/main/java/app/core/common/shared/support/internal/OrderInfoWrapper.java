package app.core.common.shared.support.internal;

import com.sydevan.me.data.db.entity.ProductDbDto;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import java.util.List;

import io.reactivex.functions.BiConsumer;

/**
 * Receives the order items after their names were looked up (kind 2) and puts them back into the
 * order; a failed lookup leaves the order as it was.
 */
public final class OrderInfoWrapper implements BiConsumer<List<ProductDbDto>, Throwable> {
    public final OrderInfo orderInfo;
    public final int kind;

    public OrderInfoWrapper(OrderInfo orderInfo, int kind) {
        this.orderInfo = orderInfo;
        this.kind = kind;
    }

    @Override
    public final void accept(List<ProductDbDto> items, Throwable error) {
        if (items != null) {
            orderInfo.setItems(items);
        }
    }
}
