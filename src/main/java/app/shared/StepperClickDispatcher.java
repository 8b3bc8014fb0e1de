package app.shared;

import android.view.View;

import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;
import com.sydevan.me.ui.custonviews.StepperQuantityCallback;

/**
 * Add button of the cart stepper: below the maximum, the quantity plus one is sent for validation
 * and shown once accepted.
 */
public final class StepperClickDispatcher implements View.OnClickListener {
    public final CartStepperView stepperView;
    public final int kind;

    public StepperClickDispatcher(CartStepperView stepperView, int kind) {
        this.stepperView = stepperView;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int quantity = stepperView.quantityObservable.getValue().peekContent().getQuantity();
        if (quantity < stepperView.maxValue) {
            int plusQuantity = quantity + 1;
            stepperView.ltoMinMaxListener.onQuantityChanged(new QuantityChange(plusQuantity, true), new StepperQuantityCallback(stepperView, plusQuantity, true));
        }
    }
}
