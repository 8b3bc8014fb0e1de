/*
 * Runs on each frame of a color animation. It copies the frame's color to the status bar and keeps
 * the light-status-bar flag in line with isLight.
 */
package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Paints each animated color onto the activity's status bar, with dark icons on a light bar.
 */
public final class StatusBarColorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final BaseActivity activity;
    public final boolean isLight;

    public StatusBarColorUpdateListener(BaseActivity activity, boolean isLight) {
        this.activity = activity;
        this.isLight = isLight;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        Window window = activity.getWindow();
        // The animator must produce Integer colors, for example from ofArgb. Any other value type
        // fails this cast.
        window.setStatusBarColor((Integer) animation.getAnimatedValue());
        // The light status bar flag exists from API 23. On older versions only the color changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            // The current flags are read and only the one bit is changed, so every other system UI
            // flag is kept.
            int flags = decorView.getSystemUiVisibility();
            if (isLight) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }
}
