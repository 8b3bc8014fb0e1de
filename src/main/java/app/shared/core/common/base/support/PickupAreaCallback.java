package app.shared.core.common.base.support;

import androidx.lifecycle.MutableLiveData;

import com.sydevan.me.data.model.NetworkCallback;
import com.sydevan.me.data.model.Result;

import app.core.common.shared.support.internal.HomeWidgetsPresenter;

/**
 * Posts the pickup area found for a location, success or failure, to the home screen.
 */
public final class PickupAreaCallback extends NetworkCallback {
    public final HomeWidgetsPresenter repository;
    public final MutableLiveData areaData;

    public PickupAreaCallback(HomeWidgetsPresenter repository, MutableLiveData areaData) {
        this.repository = repository;
        this.areaData = areaData;
    }

    @Override
    public final void onResponse(Result result) {
        areaData.setValue(result);
    }
}
