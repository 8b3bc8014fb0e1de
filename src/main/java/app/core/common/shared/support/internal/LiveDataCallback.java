/*
 * Adapts a NetworkCallback to LiveData by setting each Result into the given MutableLiveData.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class LiveDataCallback<T> extends NetworkCallback<T> {
    public final MutableLiveData<Result<T>> liveData;

    public LiveDataCallback(MutableLiveData<Result<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Result<T> result) {
        // setValue must run on the main thread.
        liveData.setValue(result);
    }
}
