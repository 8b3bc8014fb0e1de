package app.core.common.shared.support.internal;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import app.core.shared.common.support.helpers.GeocodeResult;

/**
 * The geocoded address of a drive-thru location fix: in the current country the nearest store
 * is looked up; otherwise the country sheet offers the detected country, or the current one.
 */
public final class NearbyStoresObserver implements Observer<Object> {
    public final DriveThruFragment fragment;
    public final ContrySpecificValidation validation;
    public final Location location;

    public NearbyStoresObserver(DriveThruFragment fragment, ContrySpecificValidation validation, Location location) {
        this.fragment = fragment;
        this.validation = validation;
        this.location = location;
    }

    @Override
    public final void onChanged(Object value) {
        String countryCode = ((GeocodeResult) value).countryCode;
        if (countryCode.equalsIgnoreCase(validation.getShortCountryName())) {
            fragment.pickupViewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                    .observe(fragment.getViewLifecycleOwner(), new NearestStoreObserver(fragment, location, 2));
        } else {
            ContrySpecificValidation detected = AppUtils3.findCountryByShortName(countryCode);
            fragment.showCountryMismatchDialog(validation, detected != null ? detected : validation, null, location);
        }
    }
}
