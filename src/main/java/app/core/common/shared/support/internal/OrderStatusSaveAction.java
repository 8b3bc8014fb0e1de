/*
 * Runs against the pending order store of the repository's container. It loads the row for orderId
 * and compares it with the fetched status; on a change it copies the status, order reference,
 * display message and store into the row and writes it back.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.functions.Action;

/**
 * Writes a fetched order status into the stored pending order with that id. Nothing is written
 * when no order is stored under the id or neither the status nor the store changed.
 */
public final class OrderStatusSaveAction implements Action {
    public final OrderStatusRepository repository;
    public final String orderId;
    public final OrderSatusModel status;

    public OrderStatusSaveAction(OrderStatusRepository repository, String orderId, OrderSatusModel status) {
        this.repository = repository;
        this.orderId = orderId;
        this.status = status;
    }

    @Override
    public final void run() {
        PendingOrderDao dao = (PendingOrderDao) repository.container.database.pendingOrderDao();
        PendingOrderUIDTO uidto = dao.getOrder(orderId);
        // A write happens when the status differs, or when the fetch carries a store whose id
        // differs from the stored one; for example, the same status with a store of another id
        // still writes.
        if (uidto != null && (uidto.getStatus() != status.getStatus()
                || status.getStore() != null && uidto.getOrderInfo().getStore().getStoreId() != status.getStore().getStoreId())) {
            uidto.setStatus(status.getStatus());
            uidto.getOrderInfo().setStatus(status.getStatus());
            uidto.getOrderInfo().setuOrderRef(status.getuOrderRef());
            uidto.getOrderInfo().setOrderDisplayMessage(status.getOrderDisplayMessage());
            OrderInfo orderInfo = uidto.getOrderInfo();
            if (orderInfo != null && status.getStore() != null) {
                orderInfo.setStore(status.getStore());
                uidto.setOrderInfo(orderInfo);
            }
            // update re-inserts the row, replacing the one with the same order id.
            dao.update(uidto);
        }
    }
}
