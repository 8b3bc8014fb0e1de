package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;

import io.reactivex.functions.Action;

/**
 * Writes a pending status into the stored pending order, so the screen shows the latest display
 * message while polling goes on. Nothing is written when no order is stored under the id.
 */
public final class PendingOrderStatusTask implements Action {
    public final OrderStatusCallback owner;
    public final String orderId;
    public final Result<OrderSatusModel> result;
    public final LiveValue callback;

    public PendingOrderStatusTask(OrderStatusCallback owner, String orderId,
                    Result<OrderSatusModel> result,
                    LiveValue callback) {
        this.owner = owner;
        this.orderId = orderId;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        PendingOrderDao pendingOrderDao = (PendingOrderDao) owner.repository.appComponent.database.pendingOrderDao();
        PendingOrderUIDTO pendingOrder = pendingOrderDao.getByOrderId(orderId);
        if (pendingOrder != null) {
            pendingOrder.setStatus(result.getData().getStatus());
            pendingOrder.getOrderInfo().setStatus(result.getData().getStatus());
            pendingOrder.getOrderInfo().setOrderDisplayMessage(result.getData().getOrderDisplayMessage());
            pendingOrderDao.update(pendingOrder);
        }
    }
}
