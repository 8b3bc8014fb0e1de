/*
 * Fetches an order's status from the API and, unless asked to fetch once, keeps polling it. Each
 * status received is saved off the main thread, published as an Event, and followed by a delayed
 * poll after the server's next-ping interval; when no status comes back, a null Event is published
 * and the poll is delayed by a fixed interval instead. Poll and save observers all go into one
 * CompositeDisposable, so disposing it cancels any that are still pending. Static helpers turn
 * colon-separated hex char codes into a Base64 string and decode that as UTF-8.
 */
package app.core.common.shared.support.internal;

import android.util.Base64;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.api.ApiServiceManager;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.OrderSatusModel;
import com.sydevan.me.data.model.Result;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.completable.CompletableFromAction;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;

public final class OrderStatusRepository extends HomeSyncRepository {
    /**
     * Receives every poll and save observer this repository starts.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();

    public OrderStatusRepository(AppComponent dataManager) {
        super(dataManager);
    }

    /**
     * Emits the order id after delaySeconds: the delay runs on IO and delivery happens on the main
     * thread. Because the observer is added to disposables, a poll can be cancelled before it
     * fires.
     */
    public static final void scheduleStatusPoll(OrderStatusRepository orderStatusRepository, MutableLiveData orderStatusLiveData, MutableLiveData failureLiveData, String orderId, int delaySeconds) {
        LambdaObserver observer = new LambdaObserver<>(new CountryScanCallback(orderStatusRepository, orderStatusLiveData, failureLiveData, orderId), new ErrorCallback(14), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        Observable.just(orderId).subscribeOn(RxSchedulers.IO).delay((long) delaySeconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        orderStatusRepository.disposables.add(observer);
    }

    /**
     * Builds a string with each element preceded by ':', drops its final character and passes the
     * rest to decodeHexString; an empty array makes substring throw
     * StringIndexOutOfBoundsException.
     */
    public static String decodeHexArray(JSONArray jSONArray) throws JSONException {
        StringBuilder sb = new StringBuilder();
        int length = jSONArray.length();
        int i = 0;
        while (i < length) {
            int i2 = i + 1;
            sb.append(Intrinsics.stringPlus(":", jSONArray.get(i).toString()));
            i = i2;
        }
        String substring = sb.substring(0, sb.length() - 1);
        Intrinsics.checkNotNullExpressionValue(substring, "hexString.substring(0, hexString.length - 1)");
        return decodeHexString(substring);
    }

    /**
     * Each ':'-separated part is parsed as base 16 and appended as the char with that code, e.g.
     * "41" gives 65. The joined chars are Base64-decoded with DEFAULT flags and the bytes read as
     * UTF-8. An empty or non-hex part throws NumberFormatException.
     */
    public static String decodeHexString(String str) {
        List<String> parts = StringsKt.split(str, new String[]{":"}, false, 0);
        StringBuilder sb = new StringBuilder();
        for (String str2 : parts) {
            CharsKt.checkRadix(16);
            sb.append((char) Integer.parseInt(str2, 16));
        }
        byte[] decode = Base64.decode(sb.toString(), 0);
        Intrinsics.checkNotNullExpressionValue(decode, "decode(decryptedText.toString(), Base64.DEFAULT)");
        return new String(decode, Charsets.UTF_8);
    }

    /**
     * fetchOnce turns off polling, and notifyFailure only decides whether a failure response is
     * published; the null status Event is posted either way.
     */
    public final void fetchOrderStatus(MutableLiveData<Event<OrderSatusModel>> orderStatusModelLiveData, MutableLiveData<Event<FailureResponse>> failureResponseLiveData, boolean fetchOnce, String orderId, boolean notifyFailure) {
        Intrinsics.checkNotNullParameter(orderStatusModelLiveData, "orderStatusModelLiveData");
        Intrinsics.checkNotNullParameter(failureResponseLiveData, "failureResponseLiveData");
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        ApiServiceManager.getInstance().apiService.getOrderStatus(orderId).enqueue(new NetworkCallback<OrderSatusModel>() {
            @Override
            public final void onResponse(Result<OrderSatusModel> result) {
                OrderStatusRepository viewModel = OrderStatusRepository.this;
                OrderSatusModel data;
                boolean handled = false;
                // Handled only when the result carries data; a null result or missing data takes
                // the failure branch below.
                if (result != null && (data = result.getData()) != null) {
                    OrderStatusSaveAction saveAction = new OrderStatusSaveAction(viewModel, orderId, data);
                    // The save runs on IO and is tracked in disposables; the Event below is posted
                    // without waiting for it.
                    Completable completable = new CompletableFromAction(saveAction).subscribeOn(RxSchedulers.IO).observeOn(AndroidSchedulers.mainThread());
                    ActionDispatcher onComplete = new ActionDispatcher(12);
                    CallbackDispatcher onError = new CallbackDispatcher(9);
                    CallbackCompletableObserver observer = new CallbackCompletableObserver(onError, onComplete);
                    completable.subscribe(observer);
                    viewModel.disposables.add(observer);
                    orderStatusModelLiveData.setValue(new Event<>(data));
                    if (!fetchOnce) {
                        // nextPing is the delay in seconds, e.g. 30 polls again 30 seconds later.
                        scheduleStatusPoll(viewModel, orderStatusModelLiveData, failureResponseLiveData, orderId, data.getNextPing());
                    }
                    handled = true;
                }
                if (!handled) {
                    if (result != null) {
                        FailureResponse failureResponse = result.getFailureResponse();
                        // Published only when notifyFailure is set; a null result publishes no
                        // failure at all.
                        if (failureResponse != null && notifyFailure) {
                            failureResponseLiveData.setValue(new Event<>(failureResponse));
                        }
                    }
                    // An Event wrapping null tells observers that no status arrived this time.
                    orderStatusModelLiveData.setValue(new Event<>(null));
                    if (!fetchOnce) {
                        // No status returned: poll again after 20 seconds
                        scheduleStatusPoll(viewModel, orderStatusModelLiveData, failureResponseLiveData, orderId, 20);
                    }
                }
            }
        });
    }
}
