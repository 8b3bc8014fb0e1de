package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;

/**
 * Passes the reply of a store lookup, success or failure, on unchanged.
 */
public final class StoreCallback extends NetworkCallback<Store> {
    public final MutableLiveData liveData;

    public StoreCallback(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void onResponse(Result<Store> result) {
        liveData.setValue(result);
    }
}
