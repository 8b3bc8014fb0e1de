/*
 * Passes each location-validation Result, success or failure, unchanged into the MutableLiveData
 * given at construction. HomeSyncRepository.validateLocation uses it for DELIVERY addresses.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

public final class DeliveryLocationCallback extends NetworkCallback<LocationValidator> {
    public final MutableLiveData liveData;

    public DeliveryLocationCallback(MutableLiveData mutableLiveData) {
        this.liveData = mutableLiveData;
    }

    @Override
    public final void onResponse(Result<LocationValidator> result) {
        this.liveData.setValue(result);
    }
}
