/*
 * Watches a text field of DineInFragment. Every text change re-evaluates the proceed button, and
 * after each change the error on tilDeliveryInstructions is cleared, so a stale validation message
 * goes away once the user edits.
 */
package com.sydevan.me.ui.home.location.dinein;

import android.text.Editable;
import android.text.TextWatcher;

public final class InstructionsTextWatcher implements TextWatcher {

    public final DineInFragment fragment;

    public InstructionsTextWatcher(DineInFragment dineInFragment) {
        this.fragment = dineInFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.fragment.tilDeliveryInstructions.setError((CharSequence) null);
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i5 = DineInFragment.INITIAL_VALUE;
        // Runs on each change, so the button state tracks the text as it is typed.
        this.fragment.updateProceedButton();
    }
}
