/*
 * Reacts to edits of the flat field: each change makes the sheet re-check its continue button, and
 * once any text is present the flat layout's error and helper prompt are cleared.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.text.Editable;
import android.text.TextWatcher;

public final class FlatLabelWatcher implements TextWatcher {

    public final LocationAddressBottomSheet sheet;

    public FlatLabelWatcher(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        int i = LocationAddressBottomSheet.DEFAULT_STYLE;
        this.sheet.updateContinueButton();
        // An empty field keeps whatever error or helper text it already shows.
        if (editable.length() > 0) {
            this.sheet.tilFlatLabel.setError(null);
            this.sheet.tilFlatLabel.setHelperText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
