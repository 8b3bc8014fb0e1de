package app.core.common.shared.support.internal;

import android.location.Location;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.UserModel;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.ui.home.location.addlocation.LocationObserver;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.ui.home.location.drivethru.DriveThruFragment;

import app.core.shared.common.support.helpers.GeocodeResult;

/**
 * Kind 1 on car-hop and dine-in and kind 4 on drive-thru receive the user after a country switch. On the
 * pickup screen kind 1 receives the geocoded address of a location fix and checks its country.
 */
public final class ValidationObserver implements Observer<Object> {
    public final int kind;
    public final Object fragment;
    public final ContrySpecificValidation validation;
    public final Location location;

    public ValidationObserver(int kind, Object fragment, ContrySpecificValidation validation) {
        this.kind = kind;
        this.fragment = fragment;
        this.validation = validation;
        this.location = null;
    }

    public ValidationObserver(DeliveryPickupFragment fragment, ContrySpecificValidation validation, Location location, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.validation = validation;
        this.location = location;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment instanceof DriveThruFragment) {
            DriveThruFragment.handleCountryChanged((DriveThruFragment) fragment, validation, (UserModel) value);
        } else if (fragment instanceof CarhopFragment) {
            CarhopFragment.onCountryValidated((CarhopFragment) fragment, validation, (UserModel) value);
        } else if (fragment instanceof DineInFragment) {
            DineInFragment.onCountryChangeConfirmed((DineInFragment) fragment, validation, (UserModel) value);
        } else {
            DeliveryPickupFragment pickupFragment = (DeliveryPickupFragment) fragment;
            String countryCode = ((GeocodeResult) value).countryCode;
            // A fix in the current country looks for its nearest store; one in another served
            // country offers that country, and any other fix the current one.
            if (countryCode.equalsIgnoreCase(validation.getShortCountryName())) {
                pickupFragment.viewModel.fetchNearestStore(location.getLatitude(), location.getLongitude())
                        .observe(pickupFragment.getViewLifecycleOwner(), new LocationObserver(pickupFragment, location, 0));
            } else {
                ContrySpecificValidation detected = AppUtils3.findCountryByShortName(countryCode);
                pickupFragment.showNonOperationalCountry(validation, detected != null ? detected : validation, null, location);
            }
        }
    }
}
