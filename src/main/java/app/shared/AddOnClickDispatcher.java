/*
 * Handles the add button of the add-on stepper. It reads the quantity in the current event, adds
 * one and pushes a new event only when the result stays within maxValue.
 */
package app.shared;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/**
 * Add button of the add-on stepper: emits the quantity plus one, up to the stepper's maximum.
 */
public final class AddOnClickDispatcher implements View.OnClickListener {
    public final AddOnsStepperView stepperView;
    public final int kind;

    public AddOnClickDispatcher(AddOnsStepperView stepperView, int kind) {
        this.stepperView = stepperView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The observable must already hold an event here. With a maximum of 3 and a current
        // quantity of 3, the result is 4, so nothing is emitted.
        int quantity = stepperView.quantityObservable.getValue().peekContent().getQuantity() + 1;
        if (quantity <= stepperView.maxValue) {
            stepperView.quantityObservable.onNext(new Event<>(new QuantityChange(quantity, true)));
        }
    }
}
