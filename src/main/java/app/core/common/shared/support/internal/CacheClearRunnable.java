package app.core.common.shared.support.internal;

import com.sydevan.me.data.model.ContrySpecificValidation;
import com.sydevan.me.ui.home.HomeFragment;
import com.sydevan.me.ui.home.location.dinein.DineInFragment;
import com.sydevan.me.util.DialogUtils;

/**
 * One callback class for several screens; kind picks the screen and what the callback does.
 */
public final class CacheClearRunnable implements DialogUtils.ValidationCallback, io.reactivex.functions.Consumer<Object> {
    public final Object target;
    public final int kind;

    public CacheClearRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Kind 2: a quantity event of an add-on stepper; its count shows the new quantity.
     */
    @Override
    public final void accept(Object value) {
        com.sydevan.me.ui.custonviews.AddOnsStepperView stepperView = (com.sydevan.me.ui.custonviews.AddOnsStepperView) target;
        int quantity = ((com.sydevan.me.data.model.QuantityChange) ((com.sydevan.me.data.model.Event) value).peekContent()).getQuantity();
        stepperView.quantityView.setText(String.valueOf(quantity));
    }

    /**
     * A country picked from a country sheet: home validates it (kind 4), dine-in loads its
     * validation (kind 5).
     */
    @Override
    public final void onValidationSelected(ContrySpecificValidation countryValidation) {
        switch (kind) {
            case 4:
                HomeFragment.applyCountryValidation((HomeFragment) target, countryValidation);
                return;
            case 5:
                ((DineInFragment) target).loadCountryValidation(countryValidation);
                return;
            default:
        }
    }
}
