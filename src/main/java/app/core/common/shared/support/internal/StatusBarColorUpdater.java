/*
 * Animator update listener that sets the activity's status bar color to each frame's animated
 * value and keeps the light-status-bar flag set or cleared, as chosen at construction.
 */
package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class StatusBarColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseActivity activity;
    public final boolean lightStatusBar;

    public StatusBarColorUpdater(BaseActivity baseActivity, boolean lightStatusBar) {
        this.activity = baseActivity;
        this.lightStatusBar = lightStatusBar;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BaseActivity activity = this.activity;
        activity.getClass();
        // The animated value must be an Integer, as ValueAnimator.ofInt or ofArgb produce; any
        // other type throws ClassCastException.
        int intValue = ((Integer) animator.getAnimatedValue()).intValue();
        activity.getWindow().setStatusBarColor(intValue);
        // The flag is reapplied on every frame, so any change made to it elsewhere during the
        // animation is overwritten.
        if (this.lightStatusBar) {
            View decorView = activity.getWindow().getDecorView();
            // OR keeps all other flags, and AND with the flag's
            // complement clears only that bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            return;
        }
        View decorView2 = activity.getWindow().getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
