/*
 * Forwards each location-validation Result unchanged into the MutableLiveData given at
 * construction. HomeSyncRepository.validateLocation uses it for every address type other than
 * DELIVERY, whose requests also carry menu ids.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class StoreLocationCallback extends NetworkCallback<LocationValidator> {
    public final MutableLiveData liveData;

    public StoreLocationCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onResponse(Result<LocationValidator> result) {
        this.liveData.setValue(result);
    }
}
