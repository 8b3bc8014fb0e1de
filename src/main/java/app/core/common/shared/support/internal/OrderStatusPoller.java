/*
 * Polls an order's status by chaining network callbacks: onResponse handles each answer and may
 * schedule requestStatus, and requestStatus enqueues a fresh poller with the same view model,
 * order id, result holder and order info. The server's nextPing value, in seconds, sets the delay
 * before the next request. Every scheduled task is added to the view model's disposables, the
 * state shared across the whole chain.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import io.reactivex.internal.operators.completable.CompletableFromAction;
import io.reactivex.Observable;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

public final class OrderStatusPoller extends NetworkCallback<OrderSatusModel> {

  public final OrderStatusViewModel viewModel;
  public final String orderId;
  public final OrderInfo orderInfo;
  public final MutableLiveData resultHandler;

  public OrderStatusPoller(
      OrderStatusViewModel viewModel,
      String orderId,
      MutableLiveData resultHandler,
      OrderInfo orderInfo
  ) {
    this.viewModel = viewModel;
    this.orderId = orderId;
    this.resultHandler = resultHandler;
    this.orderInfo = orderInfo;
  }

  @Override
  public final void onResponse(Result<OrderSatusModel> response) {
    if (response.isSuccessful()) {
      OrderSatusModel status = response.getData();
      // While the order is pending nothing is posted; with nextPing 5 the status is fetched again
      // after five seconds, and with nextPing 0 no further request is scheduled.
      if (status.getStatus() == OrderInfo.OrderStatus.PENDING) {
        if (status.getNextPing() != 0) {
          Observable observable = Observable.just(orderId)
              .delay(status.getNextPing(), TimeUnit.SECONDS)
              .subscribeOn(IoScheduler.IO);
          LambdaObserver<Object> subscriber = new LambdaObserver<>(id -> requestStatus(),
              new ErrorConsumer(1), Functions.EMPTY_ACTION, Functions.emptyConsumer());
          observable.subscribe(subscriber);
          viewModel.disposables.add(subscriber);
        }
      } else {
        // Any other status posts the whole Result to resultHandler, wrapped in a Completable so
        // the post can be delayed or moved off the caller's thread.
        Completable completable = new CompletableFromAction(() -> resultHandler.postValue(response));
        CallbackCompletableObserver destination;
        // With a nonzero nextPing the post is delayed and, once it completes, requestStatus polls
        // again; with zero the post happens at once and nothing follows it.
        if (status.getNextPing() != 0) {
          Completable delayed = completable
              .delay(status.getNextPing(), TimeUnit.SECONDS)
              .subscribeOn(IoScheduler.IO)
              .observeOn(AndroidSchedulers.mainThread());
          destination = new CallbackCompletableObserver(new ErrorConsumer(1), this::requestStatus);
          delayed.subscribe(destination);
        } else {
          Completable scheduled = completable
              .subscribeOn(IoScheduler.IO);
          destination = new CallbackCompletableObserver(new ErrorConsumer(23), Functions.EMPTY_ACTION);
          scheduled.subscribe(destination);
        }
        viewModel.disposables.add(destination);
      }
    } else if (orderId != null) {
      // A failed response counts down remainingFetches and retries after a fixed 20 seconds; with
      // a null order id no retry is scheduled.
      viewModel.remainingFetches = viewModel.remainingFetches - 1;
      Observable observable = Observable
          .just(orderId)
          .subscribeOn(IoScheduler.IO)
          .delay(20L, TimeUnit.SECONDS)
          .observeOn(AndroidSchedulers.mainThread());
      LambdaObserver<Object> subscriber = new LambdaObserver<>(id -> requestStatus(),
          new ErrorConsumer(1),  Functions.EMPTY_ACTION, Functions.emptyConsumer());
      observable.subscribe(subscriber);
      viewModel.disposables.add(subscriber);
    }
  }

  /**
   * Asks for the order's status again; this poller handles the answer.
   */
  public final void requestStatus() {
    viewModel.dependencies.orderApi.getOrderStatus(orderId)
        .enqueue(new OrderStatusPoller(viewModel, orderId, resultHandler, orderInfo));
  }
}
