/*
 * Fetches an order's status from the order API and can poll it again at intervals set by the
 * server, within a fetch budget. remainingFetches starts at the MAX_ORDER_STATUS_RETRY preference,
 * or 10 if unset. Both refreshOrderStatus and fetchOrderStatus calls with retry set draw on this
 * shared budget. Once it reaches 0, both return live data that never receives a value. Delayed
 * re-polls are subscriptions collected in disposables.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public final class OrderStatusViewModel extends HomeSyncRepository {
    public final CompositeDisposable disposables;
    public final AppComponent dependencies;
    public Integer remainingFetches;
    /**
     * The same component as dependencies.
     */
    public final AppComponent preferenceHelper;

    public OrderStatusViewModel(AppComponent appComponent) {
        super(appComponent);
        this.disposables = new CompositeDisposable();
        this.dependencies = appComponent;
        this.preferenceHelper = appComponent;
        // Read once here; the budget is not reset anywhere in this class.
        this.remainingFetches = Integer.valueOf(appComponent.appInfra.preferences.getInt("MAX_ORDER_STATUS_RETRY", 10));
    }

    public final MediatorLiveData refreshOrderStatus(String orderId) {
        MediatorLiveData mediatorLiveData = new MediatorLiveData<>();
        if (this.remainingFetches.intValue() <= 0) {
            return mediatorLiveData;
        }
        this.remainingFetches = Integer.valueOf(this.remainingFetches.intValue() - 1);
        AppComponent appComponent = this.dependencies;
        // The mediator mirrors the locally stored pending order for this id, and the network call
        // is handed to OrderStatusPoller together with the same mediator.
        mediatorLiveData.addSource(((PendingOrderDao) appComponent.database.pendingOrderDao()).getOrderById(orderId), mediatorLiveData::setValue);
        appComponent.orderApi.getOrderStatus(orderId).enqueue(new OrderStatusPoller(this, orderId, mediatorLiveData, null));
        return mediatorLiveData;
    }

    public final MutableLiveData<Result<OrderSatusModel>> fetchOrderStatus(String orderId, boolean retry) {
        MutableLiveData liveData = new MutableLiveData<>();
        // A one-off fetch with retry false neither checks nor uses the budget. Example: with a
        // budget of 10, ten retrying calls go through and the eleventh returns empty live data.
        if (retry) {
            if (this.remainingFetches.intValue() <= 0) {
                return liveData;
            }
            this.remainingFetches = Integer.valueOf(this.remainingFetches.intValue() - 1);
        }
        this.dependencies.orderApi.getOrderStatus(orderId).enqueue(new NetworkCallback<OrderSatusModel>() {
            @Override
            public final void onResponse(Result<OrderSatusModel> result) {
                // Polling continues only for a successful result with a non-zero nextPing and
                // retry set; a nextPing of 0 ends the cycle.
                if (result.isSuccessful() && result.getData().getNextPing() != 0 && retry) {
                    // poll again after the delay given by the server
                    Observable observable = Observable.just(orderId)
                            .delay(result.getData().getNextPing(), TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                            .subscribeOn(RxSchedulers.background).observeOn(AndroidSchedulers.mainThread());
                    NetworkCallback<OrderSatusModel> callback = this;
                    // Each delayed request reuses this same callback, so every later result comes
                    // back through this method into the same liveData. Example: a nextPing of 5
                    // sends the next request 5 seconds later.
                    Consumer<Object> onNext = id -> dependencies.orderApi.getOrderStatus(orderId).enqueue(callback);
                    ErrorConsumer onError = new ErrorConsumer(23);
                    Action onComplete = Functions.EMPTY_ACTION;
                    Consumer onSubscribe = Functions.emptyConsumer();
                    LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
                    observable.subscribe(observer);
                    // Adding the observer to disposables lets all pending polls be cancelled
                    // together.
                    OrderStatusViewModel.this.disposables.add(observer);
                }
                // The result is posted whether or not another poll was scheduled.
                liveData.setValue(result);
            }
        });
        return liveData;
    }
}
