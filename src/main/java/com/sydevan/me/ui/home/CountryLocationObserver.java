package com.sydevan.me.ui.home;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.data.model.Result;

/**
 * Receives the server's answer for a location checked on home: the store serving it is applied;
 * a failure is shown when a dialog was asked for.
 */
public final class CountryLocationObserver implements Observer<Object> {
    public final HomeFragment fragment;
    public final boolean showDialog;
    public final ContrySpecificValidation validation;

    public CountryLocationObserver(HomeFragment fragment, boolean showDialog, ContrySpecificValidation validation) {
        this.fragment = fragment;
        this.showDialog = showDialog;
        this.validation = validation;
    }

    @Override
    public final void onChanged(Object value) {
        Result<LocationValidator> result = (Result<LocationValidator>) value;
        if (fragment.getView() == null || result == null) {
            return;
        }
        if (result.isSuccessful()) {
            if (result.getData() != null && result.getData().getStore() != null) {
                fragment.updateStore(result.getData().getStore(), false);
            }
        } else if (showDialog) {
            fragment.showFailure(result.getFailureResponse());
        }
    }
}
