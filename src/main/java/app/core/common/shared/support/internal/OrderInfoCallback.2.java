package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.checkoutApi.OrderInfo;

import app.core.common.shared.support.internal.fm1;

public final class OrderInfoCallback extends NetworkCallback<OrderInfo> {
    public final fm1 target;

    public OrderInfoCallback(fm1 target) {
        this.target = target;
    }

    /**
     * Every result is wrapped in a new Event and passed on; nothing is filtered or unwrapped here.
     */
    @Override
    public final void onResponse(Result<OrderInfo> result) {
        target.l(new Event(result));
    }
}
