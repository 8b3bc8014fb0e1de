/*
 * Handles each order-status response. A success stores the single-click flag in preferences, may
 * schedule the next poll, and runs PendingOrderStatusTask or OrderStatusTask on IoScheduler
 * depending on the status. A 401 is posted to errorEvents, while any other failure schedules a
 * delayed retry that is observed on the main thread. The poll and retry observers are kept in
 * repository.disposables.
 */
package app.core.common.shared.support.internal;

import android.util.Log;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;
import com.sydevan.me.data.preference.PrefManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.internal.operators.completable.CompletableFromAction;

/**
 * Stores the single-click flag, keeps polling while the server gives a next ping, reports 401
 * through errorEvents and retries any other failure.
 */
public final class OrderStatusCallback extends NetworkCallback<OrderSatusModel> {
  public final boolean pollEnabled;
  public final OrderSaver repository;
  public final LiveValue errorEvents;
  public final String orderId;

  @Override
  public final void onResponse(Result<OrderSatusModel> result) {
    boolean successful = result.isSuccessful();
    // No-op completion and subscription handlers shared by both LambdaObservers below.
    Action onComplete = Functions.EMPTY_ACTION;
    Consumer<Object> onSubscribe = Functions.emptyConsumer();
    if (successful) {
      OrderSatusModel orderSatusModel = result.getData();
      StringBuilder stringBuilder = new StringBuilder("LatestOrderStatus: ");
      // A successful result must carry data with a non-null getPaymentSingleClick(), since both
      // are dereferenced without checks.
      stringBuilder.append(orderSatusModel.getPaymentSingleClick().getSingleClickCheckout());
      Log.e("OrderStatusRepo", stringBuilder.toString());
      PrefManager prefManager = PrefManager.getInstance();
      boolean singleClickCheckout = orderSatusModel.getPaymentSingleClick().getSingleClickCheckout();
      // apply() writes the flag to SharedPreferences in the background, so the call returns before
      // the write reaches disk.
      prefManager.preferences.edit().putBoolean("SINGLE_PAY_ORDER", singleClickCheckout).apply();
      // Poll the status again after the delay the server asked for, in every state until the
      // server answers a nextPing of 0.
      if (orderSatusModel.getNextPing() != 0 && this.pollEnabled) {
        // Polling also needs pollEnabled. nextPing counts seconds, so a value of 5 emits orderId
        // to MultiTask2 five seconds later.
        Observable nextPing = Observable.just(this.orderId).delay(orderSatusModel.getNextPing(), TimeUnit.SECONDS).subscribeOn(IoScheduler.scheduler);
        LambdaObserver observer = new LambdaObserver<>(new MultiTask2(7, this.repository, this.errorEvents), new ErrorConsumer(19), onComplete, onSubscribe);
        nextPing.subscribe(observer);
        this.repository.disposables.add(observer);
      }
      // PENDING orders go to PendingOrderStatusTask and every other status to OrderStatusTask.
      // Both run off the main thread and receive this callback, the order id, the result and
      // errorEvents.
      if (orderSatusModel.getStatus() == OrderInfo.OrderStatus.PENDING) {
        Completable pendingTask = new CompletableFromAction(new PendingOrderStatusTask(this, this.orderId, result, this.errorEvents)).subscribeOn(IoScheduler.scheduler);
        pendingTask.subscribe(new CallbackCompletableObserver(new ThrowableConsumer(24), new CompletionAction(23)));
      } else {
        Completable statusTask = new CompletableFromAction(new OrderStatusTask(this, this.orderId, result, this.errorEvents)).subscribeOn(IoScheduler.scheduler);
        CallbackCompletableObserver observer = new CallbackCompletableObserver(new IgnoringErrorConsumer(24), new ActionDispatcher(26));
        statusTask.subscribe(observer);
        this.repository.disposables.add(observer);
      }
    } else if (result.getFailureResponse().getCode() == 401) {
      this.errorEvents.setValue(new Event<>(result.getFailureResponse()));
    } else {
      // Retry the status request after 20 seconds.
      Observable retry = Observable.just(this.orderId).subscribeOn(IoScheduler.scheduler).delay(20L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread());
      // Because of observeOn, ActionDispatcher2 receives orderId on the Android main thread,
      // unlike the poll path, which has no observeOn.
      LambdaObserver observer = new LambdaObserver<>(new ActionDispatcher2(this, 7), new MultiCallback(21), onComplete, onSubscribe);
      retry.subscribe(observer);
      this.repository.disposables.add(observer);
    }
  }

  /**
   * With pollEnabled false no follow-up poll is scheduled, yet failures other than 401 are still
   * retried.
   */
  public OrderStatusCallback(OrderSaver repository, boolean pollEnabled, String orderId, LiveValue errorEvents) {
    this.repository = repository;
    this.pollEnabled = pollEnabled;
    this.orderId = orderId;
    this.errorEvents = errorEvents;
  }
}
