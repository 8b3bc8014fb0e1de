/*
 * Clears the error on the fragment's delivery-instructions input layout after every edit, so a
 * validation message goes away as soon as the user changes the text.
 */
package com.sydevan.me.ui.home.location.drivethru;

import android.text.Editable;
import android.text.TextWatcher;

public final class DeliveryInstructionsWatcher implements TextWatcher {
    public final DriveThruFragment fragment;
    public DeliveryInstructionsWatcher(DriveThruFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
    @Override public final void afterTextChanged(Editable editable) {
        fragment.tilDeliveryInstructions.setError(null);
    }
}
