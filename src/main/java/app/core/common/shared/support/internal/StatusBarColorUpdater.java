package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.view.View;

public final class StatusBarColorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BaseActivity activity;
    public final boolean lightStatusBar;

    public StatusBarColorUpdater(BaseActivity baseActivity, boolean z) {
        this.activity = baseActivity;
        this.lightStatusBar = z;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        BaseActivity activity = this.activity;
        activity.getClass();
        // The animator must produce Integer colors; each frame sets the status bar to the current
        // value.
        int intValue = ((Integer) animator.getAnimatedValue()).intValue();
        activity.getWindow().setStatusBarColor(intValue);
        if (this.lightStatusBar) {
            View decorView = activity.getWindow().getDecorView();
            // 8192 is the light-status-bar flag; OR keeps all other flags, and -8193, its
            // complement, clears only that bit.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
            return;
        }
        View decorView2 = activity.getWindow().getDecorView();
        decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & -8193);
    }
}
