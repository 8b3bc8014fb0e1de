/*
 * An RxJava Action that reconciles a fetched order status with the locally stored pending order.
 * run looks the order up by id through the repository's database DAO; a stored order is patched
 * from result and written back only when something relevant changed, and a missing one triggers an
 * API fetch of the order info handled by OrderInfoRetryCallback.
 */
package app.core.common.shared.support.internal;

import android.text.TextUtils;

import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;

import io.reactivex.functions.Action;

public final class OrderStatusTask implements Action {
    public final OrderStatusCallback owner;
    public final String orderId;
    public final Result<OrderSatusModel> result;
    public final LiveValue callback;

    public OrderStatusTask(OrderStatusCallback owner, String orderId,
                    Result<OrderSatusModel> result,
                    LiveValue callback) {
        this.owner = owner;
        this.orderId = orderId;
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void run() {
        OrderSaver repository = owner.repository;
        PendingOrderDao pendingOrderDao = (PendingOrderDao) repository.appComponent.database.pendingOrderDao();
        PendingOrderUIDTO pendingOrder = pendingOrderDao.getByOrderId(orderId);
        AppComponent appComponent = repository.appComponent;
        if (pendingOrder != null) {
            // Because && binds tighter than ||, this reads: status differs, or result carries a
            // store whose id differs from the stored one, or the stored order has no order ref;
            // e.g. stored status 2 against fetched 3 is enough to update.
            if (pendingOrder.getStatus() != result.getData().getStatus() ||
                    result.getData().getStore() != null && pendingOrder.getOrderInfo().getStore().getStoreId()
                            != result.getData().getStore().getStoreId() || TextUtils.isEmpty(pendingOrder.getOrderInfo().getuOrderRef())) {
                pendingOrder.setStatus(result.getData().getStatus());
                pendingOrder.getOrderInfo().setStatus(result.getData().getStatus());
                pendingOrder.getOrderInfo().setuOrderRef(result.getData().getuOrderRef());
                pendingOrder.getOrderInfo().setOrderDisplayMessage(result.getData().getOrderDisplayMessage());

                if (result.getData().getStore() != null) {
                    pendingOrder.getOrderInfo().setStore(result.getData().getStore());
                }

                // Amounts are replaced only for a visa coupon order (flag 1) when both lists exist
                // and their sizes differ.
                if (result.getData().getIsVisaCoupon() == 1 && result.getData().getAmount() != null &&
                        pendingOrder.getOrderInfo().getAmount() != null && result.getData().getAmount().size() != pendingOrder.getOrderInfo().getAmount().size()) {
                    pendingOrder.getOrderInfo().setAmount(result.getData().getAmount());
                }
                ((PendingOrderDao) appComponent.database.pendingOrderDao()).update(pendingOrder);
            }
        } else {
            appComponent.apiService.api.getOrderInfo(orderId)
                    .enqueue(new OrderInfoRetryCallback(owner, callback));
        }
    }
}
