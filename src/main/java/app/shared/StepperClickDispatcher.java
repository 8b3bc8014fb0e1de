package app.shared;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.custonviews.CartStepperView;

/**
 * Add button of the cart stepper: emits the quantity plus one as an addition.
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
        stepperView.quantityObservable.onNext(new Event<>(new QuantityChange(quantity + 1, true)));
    }
}
