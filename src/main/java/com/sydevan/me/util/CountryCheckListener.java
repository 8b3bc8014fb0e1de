/*
 * Handles the result of the country picker for a country check: it closes the sheet, and if the
 * user chose a country other than the saved one, records the change time and passes the cart's
 * validation for that country to the callback; closing without a choice only logs analytics.
 */
package com.sydevan.me.util;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

import app.core.common.shared.support.internal.AnalyticsTracker;
import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.CacheClearRunnable;
import app.core.common.shared.support.internal.ChangeCountryDialog;

public final class CountryCheckListener implements ChangeCountryDialog {

    public final BottomSheetDialog dialog;
    public final DialogUtils.ValidationCallback callback;
    /**
     * Raw list of cart items, used to build the validation for a newly chosen country.
     */
    public final List cartItems;
    /**
     * Validation that was in effect when the sheet opened; only its country is used when the sheet
     * is closed.
     */
    public final ContrySpecificValidation validation;

    public CountryCheckListener(BottomSheetDialog dialog,
                                CacheClearRunnable checkoutValidationCallBack,

                                List cartItems, ContrySpecificValidation validation) {
        this.dialog = dialog;
        callback = checkoutValidationCallBack;
        this.cartItems = cartItems;
        this.validation = validation;
    }

    @Override
    public final void onCountryResult(CountriesData data) {
        dialog.dismiss();
        // A null result, or the same country in any letter case, changes nothing and calls no
        // callback.
        if (data != null && !PrefManager.getInstance().getCountryCode().equalsIgnoreCase(data.country)) {
            PrefManager.getInstance().setLastCountryChangeTime(System.currentTimeMillis());
            ContrySpecificValidation validation = AppUtils3.getCountryValidation(cartItems, data);
            callback.onValidationSelected(validation);
        }
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
        // The dismissal is logged only when the validation names a country, using the saved code,
        // that country and the source "Home".
        if (validation.getCountry() != null) {
            AnalyticsTracker.trackCountryChangeDismissed(PrefManager.getInstance().getCountryCode(), validation.getCountry(), "Home");
        }
    }
}
