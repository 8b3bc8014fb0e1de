/*
 * Network callback that forwards each Address result, unwrapped and unchanged, to the LiveData
 * given at construction; setValue must run on the main thread.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class AddressResponseCallback extends NetworkCallback<Address> {
    public final MutableLiveData listener;

    public AddressResponseCallback(MutableLiveData liveData) {
        this.listener = liveData;
    }

    @Override
    public final void onResponse(Result<Address> result) {
        this.listener.setValue(result);
    }
}
