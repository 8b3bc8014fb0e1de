package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.PaymentOption;
import com.sydevan.me.data.model.Result;

public final class PaymentOptionCallback extends NetworkCallback<PaymentOption> {
    public final fm1 callback;

    public PaymentOptionCallback(fm1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(Result<PaymentOption> response) {
        callback.l(response);
    }
}
