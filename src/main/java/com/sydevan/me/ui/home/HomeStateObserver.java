package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.Store;

/**
 * Observes the home screen's state feeds. kind 0: a country validation to apply; 1: the store
 * picked for pickup; 2: the config, once loaded; 3: the cart, whose count is refreshed.
 */
public final class HomeStateObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final int kind;

    public HomeStateObserver(HomeFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (fragment.getView() == null) {
            return;
        }
        switch (kind) {
            case 0:
                if (value instanceof ContrySpecificValidation) {
                    HomeFragment.applyCountryValidation(fragment, (ContrySpecificValidation) value);
                }
                return;
            case 1:
                if (value instanceof Store) {
                    fragment.applyStoreSelection((Store) value, false);
                }
                return;
            case 2:
                fragment.loadCountryConfig();
                return;
            default:
                fragment.refreshCart();
        }
    }
}
