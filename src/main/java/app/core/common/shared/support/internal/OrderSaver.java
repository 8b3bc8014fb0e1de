package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.Completable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Order status repository: the status requests of one order screen go out through appComponent,
 * the delayed polls are kept in disposables, and a fetched order is stored as a pending order.
 */
public final class OrderSaver {
    public final AppComponent appComponent;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Status fetches left, read from preferences (10 by default); each retrying fetch uses one.
     */
    public Integer retryCount;

    public OrderSaver(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.retryCount = appComponent.appInfra.preferences.getInt("MAX_ORDER_STATUS_RETRY", 10);
    }

    /**
     * Stores the order as a new pending order, on the IO scheduler.
     */
    public static void saveOrder(OrderSaver orderSaver, OrderInfo orderInfo) {
        // MultiTask saves a new order for any task type it does not handle otherwise.
        orderSaver.disposables.add(Completable.fromAction(new MultiTask(2, orderSaver, orderInfo))
                .subscribeOn(Schedulers.io()).subscribe());
    }
}
