package app.core.common.shared.support.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Delayed step of a screen. kind 2 opens the keyboard on the onboarding phone field, which has
 * the focus by then.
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
            View focused = fragment.getView() != null ? fragment.getView().findFocus() : null;
            if (focused != null) {
                InputMethodManager imm = (InputMethodManager) fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }
}
