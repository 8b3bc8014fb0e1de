/*
 * Handles the country picker result for a switch that may clear the cart: a new country, or a
 * forced reset, records the change time, can log a cart purge event, and sends a fresh validation
 * to the callback; otherwise, it can send null.
 */
package com.sydevan.me.util;

import android.os.Bundle;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.data.preference.PrefManager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torlevex.countrymanager.model.CountriesData;

import java.util.List;

import app.core.common.shared.support.internal.AppUtils3;
import app.core.common.shared.support.internal.ChangeCountryDialog;
import app.core.common.shared.support.internal.NetworkUtils;

public final class CountrySwitchListener implements ChangeCountryDialog {

    public final BottomSheetDialog dialog;
    /**
     * When true, the switch runs even if the picker returned nothing or the same country.
     */
    public final boolean resetCart;
    public final boolean trackSwitch;
    public final DialogUtils.ValidationCallback callback;
    public final List cartItems;
    /**
     * When true, a result that does not switch still calls the callback, with null.
     */
    public final boolean clearOnMismatch;

    public CountrySwitchListener(BottomSheetDialog dialog,

                                 boolean resetCart, boolean trackSwitch,
                                 DialogUtils.ValidationCallback callback,
                                 List cartItems, boolean clearOnMismatch) {
        this.dialog = dialog;
        this.resetCart = resetCart;
        this.trackSwitch = trackSwitch;
        this.callback = callback;
        this.cartItems = cartItems;
        this.clearOnMismatch = clearOnMismatch;
    }

    @Override
    public final void onCountryResult(CountriesData data) {
        dialog.dismiss();
        // switch when another country was picked, or when a reset is forced
        if ((data != null && !PrefManager.getInstance().getCountryCode().equalsIgnoreCase(data.country)) || resetCart) {
            if(trackSwitch) {
                // Logs a Firebase Analytics event named "cartPurge" with a category and a label,
                // only when trackSwitch is on.
                Bundle resetCountryCart = new Bundle();
                resetCountryCart.putString("EventCategory", "cartPurge");
                resetCountryCart.putString("EventLabel", "switchedCountry");
                NetworkUtils.firebaseAnalytics.logEvent("cartPurge", resetCountryCart);
            }
            PrefManager.getInstance().setLastCountryChangeTime(System.currentTimeMillis());
            // With resetCart true, data can be null here and is passed on as it is.
            ContrySpecificValidation validation = AppUtils3.getCountryValidation(cartItems, data);
            callback.onValidationSelected(validation);
        } else{
            if(clearOnMismatch){
                callback.onValidationSelected(null);
            }
        }
    }

    @Override
    public final void dismiss() {
        dialog.dismiss();
    }
}
