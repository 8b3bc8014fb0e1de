/*
 * LiveData observer whose action is chosen by kind; target is cast to the onboarding fragment only
 * on the kind 20 path.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.model.ValidationError;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Observes a validation error feed. kind 20 shows the error on the onboarding phone field.
 */
public final class ValidationObserverDispatcher implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ValidationObserverDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        // Other kinds and null values do nothing, so posting null does not call showPhoneError.
        if (kind == 20 && value != null) {
            OnBoardingFragment.showPhoneError((OnBoardingFragment) target, (ValidationError) value);
        }
    }
}
