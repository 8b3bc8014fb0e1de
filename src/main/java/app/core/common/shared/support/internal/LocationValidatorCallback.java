/*
 * Puts each location validation Result it receives into the MutableLiveData given at construction.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class LocationValidatorCallback extends NetworkCallback<LocationValidator> {
    public final MutableLiveData liveData;

    public LocationValidatorCallback(MutableLiveData mutableliveData) {
        this.liveData = mutableliveData;
    }

    @Override
    public final void onResponse(Result<LocationValidator> result) {
        // setValue must run on the main thread, so onResponse has to be called there.
        liveData.setValue(result);
    }
}
