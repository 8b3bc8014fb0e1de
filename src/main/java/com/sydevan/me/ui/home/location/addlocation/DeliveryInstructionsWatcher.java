/*
 * Watches the carhop delivery instructions field. Each text change re-evaluates the proceed
 * button, and after each edit the layout's error is cleared, so a validation message goes away
 * once the user types.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;

public final class DeliveryInstructionsWatcher implements TextWatcher {

    public final CarhopFragment fragment;

    public DeliveryInstructionsWatcher(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        fragment.updateProceedButton();
    }

    @Override
    public final void afterTextChanged(Editable s) {
        fragment.tilDeliveryInstructions.setError(null);
    }
}
