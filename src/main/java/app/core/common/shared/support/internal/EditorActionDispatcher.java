package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.widget.TextView;

import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Sends IME actions to the screen that owns the field. kind 1 is the onboarding phone field.
 */
public final class EditorActionDispatcher implements TextView.OnEditorActionListener {
    public final int kind;
    public final Object target;

    public EditorActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (kind == 1) {
            OnBoardingFragment.handleEditorAction((OnBoardingFragment) target, actionId);
        }
        return false;
    }
}
