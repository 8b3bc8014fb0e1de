/*
 * Moves the flat-number prompt between the field's hint and the flat layout's helper line as focus
 * changes, so the prompt shows inside the field while editing and below it otherwise.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;

import app.core.common.shared.support.internal.CartTextUtils;

public final class FlatNoFocusListener implements View.OnFocusChangeListener {

    public final LocationAddressBottomSheet sheet;

    public FlatNoFocusListener(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LocationAddressBottomSheet sheet = this.sheet;
        // Nothing changes unless the sheet has a view model and the field is still empty.
        if (sheet.viewModel != null && CartTextUtils.isEmpty(sheet.etFlatNo.getText())) {
            if (hasFocus) {
                this.sheet.etFlatNo.setHint(this.sheet.viewModel.getFlatNumberHint());
                this.sheet.tilFlatLabel.setHelperText("");
                return;
            }
            this.sheet.etFlatNo.setHint("");
            this.sheet.tilFlatLabel.setHelperText(this.sheet.viewModel.getFlatNumberHint());
        }
    }
}
