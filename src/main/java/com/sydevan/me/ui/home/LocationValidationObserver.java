package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;
import com.sydevan.me.data.model.Store;


/**
 * A {@link ChangeObserver} for {@code HomeFragment} that hands the store of a
 * successful {@link LocationValidator} result to the fragment.
 */
public final class LocationValidationObserver implements Observer {
    public final HomeFragment fragment;
    public final Result result;

    public LocationValidationObserver(HomeFragment fragment, Result result) {
        this.fragment = fragment;
        this.result = result;
    }

    /**
     * A failed result triggers no call at all, so the fragment's store is left unchanged.
     */
    @Override
    public void onChanged(Object value) {
        // Checks the result given at construction, not the observed value.
        if (result.isSuccessful()) {
            // A successful result is assumed to carry a LocationValidator; any other data type
            // throws ClassCastException here.
            Store store = ((LocationValidator) result.getData()).getStore();
            fragment.updateStore(store, false);
        }
    }
}
