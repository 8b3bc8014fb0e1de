/*
 * Watches the pickup instructions field. Every edit clears the field's error, and each change
 * repaints the proceed button: the red cart colour when an address is selected and text is
 * present, and the other colour otherwise.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;

import com.kfc.me.R;

public final class PickupInstructionsWatcher implements TextWatcher {

    public final DeliveryPickupFragment fragment;

    public PickupInstructionsWatcher(DeliveryPickupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        DeliveryPickupFragment fragment = this.fragment;
        fragment.tilDeliveryInstructions.setError(null);
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        DeliveryPickupFragment fragment = this.fragment;
        // The button is enabled in both branches, so only its background tells the two states
        // apart and empty text does not disable proceeding here.
        if (fragment.selectedAddress != null && charSequence.length() > 0) {
            fragment.btnPickupProceed.setEnabled(true);
            fragment.btnPickupProceed.setBackgroundResource(R.color.red_cart_back);
        } else {
            fragment.btnPickupProceed.setEnabled(true);
            fragment.btnPickupProceed.setBackgroundResource(R.color.login_select_back_color);
        }
    }
}
