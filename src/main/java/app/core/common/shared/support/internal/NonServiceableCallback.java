/*
 * Dialog callback for a map moved into another country. The positive choice does nothing. The
 * negative one shows progress and fetches the upper-cased country's validation, which it hands to
 * a CountryChangeObserver along with the old validation and its currency.
 */
package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.CountryChangeObserver;
import com.sydevan.me.ui.home.location.addlocation.LocationFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * The map was moved into another served country: the change-country button switches the user to
 * that country.
 */
public final class NonServiceableCallback implements DialogUtils.DialogCallback {
    public final LocationFragment fragment;
    public final ContrySpecificValidation countryValidation;

    public NonServiceableCallback(LocationFragment fragment, ContrySpecificValidation countryValidation) {
        this.fragment = fragment;
        this.countryValidation = countryValidation;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        fragment.showProgress();
        // The observer is tied to the view lifecycle, so it stops receiving once the fragment's
        // view is destroyed.
        fragment.viewModel.fetchCountryValidation(countryValidation.getCountry().toUpperCase())
                .observe(fragment.getViewLifecycleOwner(), new CountryChangeObserver(countryValidation, fragment, countryValidation.getCurrency()));
    }
}
