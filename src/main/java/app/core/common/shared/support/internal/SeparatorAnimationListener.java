/*
 * Animation listener that acts only when the animation ends. Start and repeat are ignored.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the separator again once its refresh animation has run.
 */
public final class SeparatorAnimationListener implements Animation.AnimationListener {
    public final View separator;

    public SeparatorAnimationListener(View separator) {
        this.separator = separator;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE rather than INVISIBLE, so the separator also gives up its space in the layout.
        separator.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
