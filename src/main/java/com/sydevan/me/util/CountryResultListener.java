package com.sydevan.me.util;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CountryDialogCallback;

/**
 * Result of the non-serviceable pickup sheet. Setting the shared flag first keeps the sheet's
 * dismiss and cancel listeners from reporting a dismissal as well.
 */
public final class CountryResultListener implements CountryDialogCallback {

    public final BottomSheetDialog sheet;
    public final boolean[] isDismissed;
    public final String payload;
    public final String requestSource;
    public final DialogUtils.ValidationCallback callback;
    public final List<ContrySpecificValidation> countriesData;
    public final ContrySpecificValidation currentCountryDetails;

    public CountryResultListener(BottomSheetDialog sheet, boolean[] isDismissed, String payload, String requestSource,
                                 DialogUtils.ValidationCallback callback, List<ContrySpecificValidation> countriesData,
                                 ContrySpecificValidation currentCountryDetails) {
        this.sheet = sheet;
        this.isDismissed = isDismissed;
        this.payload = payload;
        this.requestSource = requestSource;
        this.callback = callback;
        this.countriesData = countriesData;
        this.currentCountryDetails = currentCountryDetails;
    }

    @Override
    public final void onCountryResult(CountriesData data) {
        isDismissed[0] = true;
        sheet.dismiss();
        // A picked country is handed on with its validation; no pick changes nothing.
        if (data != null) {
            callback.onValidationSelected(AppUtils3.getCountryValidation(countriesData, data));
        }
    }

    @Override
    public final void dismiss() {
        sheet.dismiss();
    }
}
