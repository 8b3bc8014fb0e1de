package app.core.common.shared.support.internal;

import android.view.View;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.data.model.QuantityChange;
import com.sydevan.me.ui.MenuBaseFragment;
import com.sydevan.me.ui.custonviews.AddOnsStepperView;

/**
 * Kind 0 is the back arrow of a menu screen; kind 2 is the title of the collapsed add-on
 * stepper, which adds the first item like its add button.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public BackClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((MenuBaseFragment) target).requireActivity().onBackPressed();
                return;
            default: {
                AddOnsStepperView stepperView = (AddOnsStepperView) target;
                int quantity = stepperView.quantityObservable.getValue().peekContent().getQuantity() + 1;
                if (quantity <= stepperView.maxValue) {
                    stepperView.quantityObservable.onNext(new Event<>(new QuantityChange(quantity, true)));
                }
                return;
            }
        }
    }
}
