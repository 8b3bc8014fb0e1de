/*
 * Network callback that hands each result it receives to a live data. The repository and the
 * refresh flag are stored with it, but only the live data is touched when a result arrives.
 */
package app.shared.core.common.base.support;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.core.common.shared.support.internal.HomeWidgetsPresenter;

/**
 * Posts the delivery area found for a location, success or failure, to the home screen.
 */
public final class DeliveryAreaCallback extends NetworkCallback {
    public final HomeWidgetsPresenter repository;
    public final boolean refresh;
    public final MutableLiveData areaData;

    public DeliveryAreaCallback(HomeWidgetsPresenter repository, boolean refresh, MutableLiveData areaData) {
        this.repository = repository;
        this.refresh = refresh;
        this.areaData = areaData;
    }

    @Override
    public final void onResponse(Result result) {
        // setValue, unlike postValue, must be called on the main thread, so this depends on
        // onResponse running there.
        areaData.setValue(result);
    }
}
