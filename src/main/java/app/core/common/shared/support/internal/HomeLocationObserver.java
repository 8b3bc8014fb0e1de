/*
 * Reacts to home-screen LiveData updates in one of two modes, chosen by type. Type 0 receives a
 * KeyValueString whose key is a short country name. It then does one of three things: offers a
 * country switch, stops, or moves on to address selection. Any other type receives the Address
 * chosen for the location. The type 0 path registers a new type 1 observer with the same fragment
 * and location. The two modes therefore form one chain that ends in setDeliveryAddress or
 * updateLocation.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;
import android.content.SharedPreferences;
import android.location.Location;

import com.sydevan.me.data.db.entity.Address;
import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.SavedAddress;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeFragment;

public final class HomeLocationObserver implements Observer {

    public final int type;
    public final HomeFragment fragment;
    public final Location location;

    public HomeLocationObserver(HomeFragment fragment, Location location, int type) {
        this.type = type;
        this.fragment = fragment;
        this.location = location;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = type;
        Location location;
        HomeFragment homeFragment;
        // Any nonzero type is treated as the address result. A null Address falls back to the raw
        // coordinates, with empty text and zero extras.
        if (i != 0) {
            Address address = (Address) obj;
            int defaultValue = HomeFragment.DEFAULT_VALUE;
            if (address != null) {
                homeFragment = fragment;
                homeFragment.setDeliveryAddress(address);
                return;
            }
            homeFragment = fragment;
            location = this.location;
            homeFragment.updateLocation(location.getLatitude(), location.getLongitude(), "", 0, 0, true);
            return;
        }
        
        KeyValueString keyValueString = (KeyValueString) obj;
        int defaultValue = HomeFragment.DEFAULT_VALUE;
        boolean bool = CartTextUtils.isEmpty(keyValueString.value);
        homeFragment = fragment;
        location = this.location;
        // An empty value ends the update with no change to the fragment.
        if (bool) {
            return;
        }
        PrefManager prefManager = PrefManager.getInstance();
        prefManager.getClass();
        String shortCountryName = PrefManager.getShortCountryName();
        String key = keyValueString.key;
        // A key that differs from the stored country, ignoring case, takes the country-switch
        // path. A key that matches no known country is dropped there.
        if (!key.equalsIgnoreCase(shortCountryName)) {
            if (AppUtils3.findCountryByShortName(key) == null)
                return;
            prefManager = homeFragment.viewModel.homeRepository.parent.prefManager;
            prefManager.getClass();
            long countryChangeTime = PrefManager.getCountryChangeTime();
            prefManager = homeFragment.viewModel.homeRepository.parent.prefManager;
            prefManager.getClass();
            // The dialog appears only when isOlderThanMinutes reports the last country change as
            // older than the configured switch interval. Otherwise nothing happens.
            if (AppUtils2.isOlderThanMinutes(PrefManager.getCountrySwitchIntervalMinutes(), countryChangeTime)) {
                HomeWidgetsViewModel instructionsViewModel = homeFragment.viewModel;
                String savedCountry = instructionsViewModel.getSavedCountry();
                prefManager = PrefManager.getInstance();
                prefManager.getClass();
                String shortCountryName2 = PrefManager.getShortCountryName();
                ContrySpecificValidation supportedCountry = AppUtils3.findCountryByShortName(shortCountryName2);

                String country = supportedCountry.getCountry();

                // Records the move from the saved country to the current one before the dialog is
                // shown for the detected key.
                instructionsViewModel.updateUserPreference(savedCountry, country, "ChangeCountryDialogOnHome",
                        "LocationAutoDetected", false);
                supportedCountry = AppUtils3.findCountryByShortName(keyValueString.key);
                homeFragment.showCountrySwitchDialog(supportedCountry, keyValueString);
                return;
            }
            return;
        }
        // For the same country, a saved address stops the update unless isOlderThanHours reports
        // it older than address_shown_time hours. That preference defaults to 3 when unset.
        SavedAddress savedAddress = homeFragment.viewModel.getSavedAddress();
        if (savedAddress != null) {
            long savedTime = savedAddress.getTime();
            HomeWidgetsViewModel viewModel = homeFragment.viewModel;
            AppComponent components = viewModel.homeRepository.parent;
            PrefManager componentPrefManager = components.prefManager;
            SharedPreferences prefs = componentPrefManager.prefs;
            int shownHours = prefs.getInt("address_shown_time", 3);
            Boolean isOlder = AppUtils2.isOlderThanHours(shownHours, savedTime);
            if (!isOlder) {
                return;
            }
        }
        HomeWidgetsViewModel instructionsViewModel2 = homeFragment.viewModel;
        boolean condition = instructionsViewModel2.isLoggedIn();
        // Logged-in users get an address lookup, observed by a type 1 observer on the fragment's
        // lifecycle. Everyone else goes straight to the coordinates.
        if (condition) {
            HomeWidgetsViewModel instructionsViewModel3 = homeFragment.viewModel;
            instructionsViewModel3.checkAddressSelection(location).observe(homeFragment, new HomeLocationObserver(homeFragment, location, 1));
        } else {
            homeFragment.updateLocation(location.getLatitude(), location.getLongitude(), "", 0, 0, true);
        }
    }
}
