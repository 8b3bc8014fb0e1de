package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class BooleanResponseCallback extends NetworkCallback<Boolean> {
    public final nh1 listener;

    public BooleanResponseCallback(nh1 liveData) {
        this.listener = liveData;
    }

    @Override
    public final void onResponse(Result<Boolean> result) {
        // Each result is wrapped in a new Event before it reaches the listener.
        this.listener.l(new Event(result));
    }
}
