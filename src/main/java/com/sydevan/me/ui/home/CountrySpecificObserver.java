/*
 * Handles a country-name key/value pair posted to the home view model. In delivery mode, a key
 * that matches the validated country can raise a switch dialog. Otherwise, a key that matches the
 * stored short country name puts the value into the address field. Every pair with a non-empty
 * value is then cleared from the view model.
 */
package com.sydevan.me.ui.home;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.preference.PrefManager;

import app.core.common.shared.support.internal.AppUtils2;
import app.core.common.shared.support.internal.CartTextUtils;
import app.core.common.shared.support.internal.KeyValueString;
import app.shared.core.common.support.util.LiveDataObserver;

/** Observes the resolved country name and either offers a country switch or shows it as the address. */
public final class CountrySpecificObserver implements LiveDataObserver {
    public final HomeFragment fragment;
    public final boolean isDelivery;
    public final ContrySpecificValidation countryValidation;

    public CountrySpecificObserver(HomeFragment fragment, boolean isDelivery, ContrySpecificValidation countryValidation) {
        this.fragment = fragment;
        this.isDelivery = isDelivery;
        this.countryValidation = countryValidation;
    }

    @Override
    public final void onChanged(Object keyValueString) {
        KeyValueString keyValueString2 = (KeyValueString) keyValueString;
        HomeFragment homeFragment = this.fragment;
        // A pair with an empty value is ignored entirely and is not cleared below.
        if (!CartTextUtils.isEmpty(keyValueString2.value)) {
            if (isDelivery && countryValidation != null && countryValidation.getShortCountryName().equalsIgnoreCase(keyValueString2.key)) {
                long countryChangeTime = homeFragment.homeViewModel.homeRepository.appComponent.prefManager.getCountryChangeTime();
                // The dialog appears only if AppUtils2.isOlderThanMinutes accepts the last change
                // time against the configured switch interval; both values come from the same
                // preference manager.
                if (AppUtils2.isOlderThanMinutes(homeFragment.homeViewModel.homeRepository.appComponent.prefManager.getCountrySwitchIntervalMinutes(), countryChangeTime)) {
                    homeFragment.showCountrySwitchDialog(countryValidation, keyValueString2);
                }
            } else if (!isDelivery && PrefManager.getInstance().getShortCountryName().equalsIgnoreCase(keyValueString2.key)) {
                homeFragment.tvAdress.setText(keyValueString2.value);
            }
            // Resetting the LiveData to null keeps a later observer from receiving the same pair
            // again.
            homeFragment.homeViewModel.countryNameData.setValue(null);
        }
    }
}
