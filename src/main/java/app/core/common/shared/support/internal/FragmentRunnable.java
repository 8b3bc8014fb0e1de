package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Delayed step of a screen. kind 2 opens the keyboard on the onboarding phone field once it has
 * focus.
 */
public final class FragmentRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public FragmentRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 2) {
            OnBoardingFragment fragment = (OnBoardingFragment) target;
            if (fragment.getContext() != null) {
                InputMethodManager imm = (InputMethodManager) fragment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(fragment.etMobileNumber, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
