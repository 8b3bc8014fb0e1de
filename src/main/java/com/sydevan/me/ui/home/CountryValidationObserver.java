package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

/**
 * Receives the result of switching to a validated country: CountryChangeObserver stores the
 * country's currency and home loads again for it.
 */
public final class CountryValidationObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final String currency;
    public final String country;

    public CountryValidationObserver(HomeFragment fragment, String currency, String country) {
        this.fragment = fragment;
        this.currency = currency;
        this.country = country;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        // applyCountryValidation's wait (showLoader, the progress dialog) closes on either answer;
        // CountryChangeObserver closes it only on a success
        fragment.dismissProgressDialog();
        new CountryChangeObserver(fragment, currency, country).onChanged(value);
    }
}
