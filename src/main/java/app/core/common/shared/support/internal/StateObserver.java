package app.core.common.shared.support.internal;

import android.view.View;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.ui.home.location.savedaddress.SavedAddressFragment;

/**
 * One observer class for the address screens; kind picks the screen and what the value means.
 */
public final class StateObserver implements Observer<Object> {
    public final Object fragment;
    public final int kind;

    public StateObserver(Object fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            // The app's country settings changed: the address screen shows the country's flag
            // again.
            case 0:
                ((LocationFragment) fragment).loadCountryFlag(false);
                return;
            // The delivery check of the map position: a served position is kept as valid with
            // its validator; any other answer is shown.
            case 1: {
                LocationFragment locationFragment = (LocationFragment) fragment;
                Result<LocationValidator> result = (Result<LocationValidator>) value;
                locationFragment.hideLoading();
                if (result.isSuccessful()) {
                    locationFragment.locationValidator = result.getData();
                    locationFragment.isLocationValid = true;
                } else {
                    locationFragment.isLocationValid = false;
                    locationFragment.handleFailure(result.getFailureResponse());
                }
                return;
            }
            // Whether the recent addresses show on the saved-address screen.
            case 7:
                ((SavedAddressFragment) fragment).setRecentSectionVisibility(Boolean.TRUE.equals(value) ? View.VISIBLE : View.GONE);
                return;
            default:
        }
    }
}
