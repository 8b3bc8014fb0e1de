package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.snackbar.BaseTransientBottomBar;

public final class SnackbarDismissListener extends AnimatorListenerAdapter {
    public final BaseTransientBottomBar snackbar;

    public SnackbarDismissListener(BaseTransientBottomBar baseTransientBottomBar) {
        this.snackbar = baseTransientBottomBar;
    }

    /**
     * Calls onViewShown() only once the animator ends, which also happens after a cancel.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {
        this.snackbar.onViewShown();
    }
}
