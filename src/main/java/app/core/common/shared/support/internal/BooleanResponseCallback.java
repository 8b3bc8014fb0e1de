/*
 * Network callback that wraps each Boolean result in a new Event before setting it on the
 * MediatorLiveData, so each response arrives as a separate event.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MediatorLiveData;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class BooleanResponseCallback extends NetworkCallback<Boolean> {
    public final MediatorLiveData listener;

    public BooleanResponseCallback(MediatorLiveData liveData) {
        this.listener = liveData;
    }

    @Override
    public final void onResponse(Result<Boolean> result) {
        this.listener.setValue(new Event(result));
    }
}
