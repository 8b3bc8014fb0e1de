package com.sydevan.me.ui.home.menu.checkout;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.AddInstructionModel;
import com.sydevan.me.data.model.Event;

/**
 * Draws the instructions each time the presenter posts them: the user's own ones as chips that
 * can be removed while editing is allowed.
 */
public final class CheckoutStepObserver implements Observer<Object> {
    public final CheckOutFragment fragment;

    public CheckoutStepObserver(CheckOutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Event event = (Event) value;
        if (event == null || event.getData() == null) {
            return;
        }
        AddInstructionModel model = (AddInstructionModel) event.peekContent();
        fragment.presenter.instructionModel = model;
        fragment.cbSaveInstructions.setChecked(model.isSaveForFuture());
        fragment.renderInstructions(model.getUserAddedInstructions(), !fragment.instructionsEditable);
    }
}
