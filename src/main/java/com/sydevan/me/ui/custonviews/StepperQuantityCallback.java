package com.sydevan.me.ui.custonviews;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.util.DialogUtils;

/**
 * Answer to a cart stepper change that was sent for validation: an accepted change is shown and
 * emitted, a refused one explains the limit.
 */
public final class StepperQuantityCallback implements AddToCartView.QuantityCallback {
    public final CartStepperView stepperView;
    public final int quantity;
    public final boolean addItem;

    public StepperQuantityCallback(CartStepperView stepperView, int quantity, boolean addItem) {
        this.stepperView = stepperView;
        this.quantity = quantity;
        this.addItem = addItem;
    }

    @Override
    public final void onSuccess() {
        stepperView.quantityObservable.onNext(new Event<>(new QuantityChange(quantity, addItem)));
    }

    /**
     * Puts the limit into the message in place of the placeholder, as the add-to-cart view does.
     */
    @Override
    public final void onLimitReached(int maxQuantity, String message, String replace) {
        DialogUtils.showMinimumAmountDialog(stepperView.getContext(), message.replace(replace, String.format("%d", maxQuantity)), null, "CartScreen");
    }
}
