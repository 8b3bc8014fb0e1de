/*
 * Routes a country picked in the country sheet to the location screen that opened it. Picks that
 * arrive without a country or after the screen is detached are dropped. Otherwise the call goes by
 * the fragment's runtime type, not by kind.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;
import com.sydevan.me.ui.home.location.addlocation.DeliveryPickupFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The country picked in a pick-up screen's country sheet: the pick-up screen checks whether the
 * country changes, the car-hop screen validates it.
 */
public final class CountryChangeCallback implements DialogUtils.ValidationCallback {

    public final LocationBaseFragment fragment;
    public final int kind;

    public CountryChangeCallback(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValidationSelected(ContrySpecificValidation countryValidation) {
        // A detached fragment must not be touched, so a pick that arrives after the screen has
        // closed does nothing.
        if (countryValidation == null || !fragment.isAdded()) {
            return;
        }
        // Any other LocationBaseFragment subclass fails both type checks, so its pick is ignored.
        if (fragment instanceof DeliveryPickupFragment) {
            ((DeliveryPickupFragment) fragment).checkCountryChange(countryValidation);
        } else if (fragment instanceof CarhopFragment) {
            ((CarhopFragment) fragment).validateCountry(countryValidation);
        }
    }
}
