package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;
import com.sydevan.me.util.DialogUtils;

/**
 * Answer of the remove-customization dialog for an add-on stepper: yes (onNegative) removes one,
 * no (onPositive) keeps the quantity.
 */
public final class AddOnsStepperCallback implements DialogUtils.DialogCallback {
    public final AddOnsStepperView stepperView;

    public AddOnsStepperCallback(AddOnsStepperView stepperView) {
        this.stepperView = stepperView;
    }

    @Override
    public final void onPositive() {
    }

    @Override
    public final void onNegative() {
        int quantity = stepperView.quantityObservable.getValue().peekContent().getQuantity() - 1;
        if (quantity >= 0) {
            stepperView.quantityObservable.onNext(new Event<>(new QuantityChange(quantity, false)));
        }
    }
}
