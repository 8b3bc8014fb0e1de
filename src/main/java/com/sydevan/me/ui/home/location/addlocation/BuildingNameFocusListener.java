/*
 * Moves the building-name prompt between the field's own hint and its layout's helper line as
 * focus changes, so it sits inside the field while editing and below it otherwise.
 */
package com.sydevan.me.ui.home.location.addlocation;

import android.view.View;

import app.core.common.shared.support.internal.CartTextUtils;

public final class BuildingNameFocusListener implements View.OnFocusChangeListener {

    public final LocationAddressBottomSheet sheet;

    public BuildingNameFocusListener(LocationAddressBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        LocationAddressBottomSheet sheet = this.sheet;
        // Acts only while the sheet has a view model and the field is still empty; once text is
        // typed, focus changes leave hint and helper text alone.
        if (sheet.viewModel != null && CartTextUtils.isEmpty(sheet.etBuildingName.getText())) {
            if (hasFocus) {
                this.sheet.etBuildingName.setHint(this.sheet.viewModel.getBuildingNameHint());
                this.sheet.tilBuildingName.setHelperText("");
                return;
            }
            this.sheet.etBuildingName.setHint("");
            this.sheet.tilBuildingName.setHelperText(this.sheet.viewModel.getBuildingNameHint());
        }
    }
}
