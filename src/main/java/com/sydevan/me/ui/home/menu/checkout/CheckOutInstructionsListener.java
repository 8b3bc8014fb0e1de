/*
 * Saves the state of the save-instructions checkbox on each click. The checked value goes into the
 * view model's instruction model and is passed, under the key INSTRUCTION_FOR_FUTURE, with the
 * preference manager's prefs to TextStyler.putBoolean. This keeps the in-memory choice and the
 * stored choice on the same value as of the latest click.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

import app.core.common.shared.support.internal.InstructionsViewModel;
import app.core.common.shared.support.internal.TextStyler;

public final class CheckOutInstructionsListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public CheckOutInstructionsListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CheckOutFragment checkOutFragment = this.fragment;
        InstructionsViewModel instructionsViewModel = checkOutFragment.presenter;
        boolean isChecked = checkOutFragment.cbSaveInstructions.isChecked();
        instructionsViewModel.instructionModel.setSaveForFuture(isChecked);
        TextStyler.putBoolean(instructionsViewModel.repository.container.prefManager.prefs, "INSTRUCTION_FOR_FUTURE", isChecked);
    }
}
