/*
 * Dialog callback for a location check result in which both buttons run the same steps. Each one
 * passes the validator to the card payment data and switches the repository to the validator's
 * menu and temporary menu ids. It then shows the menu, goes back and clears the bottom sheet
 * reference.
 */
package com.sydevan.me.ui.home.menu.checkout;

import com.sydevan.me.data.model.LocationValidator;
import com.sydevan.me.util.DialogUtils;

public final class LocationValidatorCallback implements DialogUtils.DialogCallback {
    public final CheckOutFragment fragment;
    public final LocationValidator validator;

    public LocationValidatorCallback(CheckOutFragment fragment, LocationValidator validator) {
        this.fragment = fragment;
        this.validator = validator;
    }

    @Override
    public void onPositive() {
        fragment.cardPaymentData.validateLocation(validator);
        // updateMenu takes the menu id first and the temporary menu id second.
        fragment.cardPaymentData.repository2.updateMenu(validator.getMenuId(), validator.getMenuTempId());
        fragment.listener2.showMenu(true);
        fragment.listener2.goBack();
        fragment.bottomSheetDialog = null;
    }

    @Override
    public void onNegative() {
        fragment.cardPaymentData.validateLocation(validator);
        fragment.cardPaymentData.repository2.updateMenu(validator.getMenuId(), validator.getMenuTempId());
        fragment.listener2.showMenu(true);
        fragment.listener2.goBack();
        fragment.bottomSheetDialog = null;
    }
}
