/*
 * Handles the keyboard Done action in the instruction field. It adds the trimmed text as an
 * instruction when the text is non-empty and within the fragment's length limit, then clears the
 * field.
 */
package com.sydevan.me.ui.home.menu.checkout;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.core.common.shared.support.internal.CartTextUtils;

public final class InstructionEditorActionListener implements TextView.OnEditorActionListener {
    public final CheckOutFragment fragment;

    public InstructionEditorActionListener(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The length test uses the untrimmed text. For example, with a limit of 10, "abc"
            // followed by eight spaces is 11 characters and is rejected, though it trims to 3.
            if (!CartTextUtils.isEmpty(fragment.etInstruction.getText()) && fragment.etInstruction.getText().length() <= fragment.maxDelay) {

                String instructionText = fragment.etInstruction.getText().toString().trim();

                fragment.presenter.addInstruction(instructionText);
            }

            // The field is cleared on every Done, even when the text was not added.
            fragment.etInstruction.setText(null);
        }
        // Returning true consumes every editor action, not only Done.
        return true;
    }
}
