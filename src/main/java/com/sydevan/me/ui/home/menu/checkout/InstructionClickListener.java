package com.sydevan.me.ui.home.menu.checkout;

import android.view.View;

public final class InstructionClickListener implements View.OnClickListener {
    public final CheckOutFragment fragment;

    public InstructionClickListener(CheckOutFragment checkOutFragment) {
        this.fragment = checkOutFragment;
    }

    @Override
    public final void onClick(View view) {
        CheckOutFragment checkOutFragment = this.fragment;
        // Typed text not yet ended by a comma is added before completing; the checkout's step is
        // marked done even when the field is empty, with no message.
        if (checkOutFragment.etInstruction.getText().length() > 0) {
            checkOutFragment.presenter.addInstruction(checkOutFragment.etInstruction.getText().toString());
            checkOutFragment.etInstruction.setText(null);
        }
        checkOutFragment.onOrderCompleted();
    }
}
