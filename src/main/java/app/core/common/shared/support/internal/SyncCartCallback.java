/*
 * Network callback of the cart sync. On success it stores the server's updatedAt through the view
 * model's preferences. On failure it posts the failure wrapped in a new Event. Both use setValue,
 * so the callback must run on the main thread.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.cartModel.CartValidationResModel;
import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.FailureResponse;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

/**
 * The server's copy of the cart: its update time is kept as the cart's, and a failure is posted to
 * failureEvent.
 */
public final class SyncCartCallback extends NetworkCallback<CartValidationResModel> {
    public final CartViewModel repository;
    public final MutableLiveData<Event<FailureResponse>> failureEvent;

    public SyncCartCallback(CartViewModel repository, MutableLiveData<Event<FailureResponse>> failureEvent) {
        this.repository = repository;
        this.failureEvent = failureEvent;
    }

    @Override
    public void onResponse(Result<CartValidationResModel> result) {
        if (result.isSuccessful()) {
            // A success without data changes nothing and posts no event.
            if (result.getData() != null) {
                repository.repository.prefManager.saveCartUpdatedAt(result.getData().getUpdatedAt());
            }
        } else {
            // Each failure is wrapped in its own new Event before being set.
            failureEvent.setValue(new Event<>(result.getFailureResponse()));
        }
    }
}
