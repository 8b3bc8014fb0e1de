package app.core.common.shared.support.internal;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;

import app.core.shared.common.support.helpers.GeocodeResult;

/**
 * The geocoded address of a dine-in location fix: in the current country the nearest store is
 * looked up; otherwise the country sheet offers the detected country, or the current one.
 */
public final class StoreDataObserver implements Observer<Object> {
    public final DineInFragment fragment;
    public final ContrySpecificValidation validation;
    public final Location location;

    public StoreDataObserver(DineInFragment fragment, ContrySpecificValidation validation, Location location) {
        this.fragment = fragment;
        this.validation = validation;
        this.location = location;
    }

    @Override
    public final void onChanged(Object value) {
        String countryCode = ((GeocodeResult) value).countryCode;
        if (countryCode.equalsIgnoreCase(validation.getShortCountryName())) {
            fragment.storeViewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                    .observe(fragment.getViewLifecycleOwner(), new NearestStoreObserver(3, fragment, location));
        } else {
            ContrySpecificValidation detected = AppUtils3.findCountryByShortName(countryCode);
            fragment.showCountryChangeDialog(validation, detected != null ? detected : validation, null, location);
        }
    }
}
