/*
 * Delivers a payment option network result, whatever its status, to a LiveData for its observers.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;
import androidx.lifecycle.MutableLiveData;

public final class PaymentOptionCallback extends NetworkCallback<PaymentOption> {
    public final MutableLiveData callback;

    public PaymentOptionCallback(MutableLiveData callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Result<PaymentOption> response) {
        // LiveData.setValue must be called on the main thread, so this callback has to arrive
        // there.
        callback.setValue(response);
    }
}
