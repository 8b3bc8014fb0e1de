package app.shared;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.PendingOrderUIDTO;
import com.sydevan.me.data.model.Result;

import app.core.common.shared.support.internal.OrderStatusViewModel;
import app.core.common.shared.support.internal.PendingOrderDao;
import io.reactivex.Completable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * A refreshed status of one of the user's own orders is written into the stored order, off the
 * main thread; the screen follows the stored order and shows the change.
 */
public final class OrderRefreshCallback extends NetworkCallback<OrderSatusModel> {
    public final OrderStatusViewModel viewModel;
    public final String orderId;

    public OrderRefreshCallback(OrderStatusViewModel viewModel, String orderId) {
        this.viewModel = viewModel;
        this.orderId = orderId;
    }

    @Override
    public final void onResponse(Result<OrderSatusModel> result) {
        // A failed refresh leaves the stored order as it is.
        if (!result.isSuccessful() || result.getData() == null) {
            return;
        }
        OrderSatusModel status = result.getData();
        PendingOrderDao dao = (PendingOrderDao) viewModel.dependencies.database.pendingOrderDao();
        CallbackCompletableObserver observer = new CallbackCompletableObserver(Functions.emptyConsumer(), Functions.EMPTY_ACTION);
        Completable.fromAction(() -> {
            PendingOrderUIDTO order = dao.getOrder(orderId);
            if (order != null && order.getStatus() != status.getStatus()) {
                order.setStatus(status.getStatus());
                // The status is written both to the stored row and to its order.
                if (order.getOrderInfo() != null) {
                    order.getOrderInfo().setStatus(status.getStatus());
                }
                dao.update(order);
            }
        }).subscribeOn(Schedulers.io()).subscribe(observer);
        viewModel.disposables.add(observer);
    }
}
