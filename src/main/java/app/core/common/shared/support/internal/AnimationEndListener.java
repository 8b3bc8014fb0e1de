/*
 * Clears the owner's animating view when an Android view animation ends, so the owner no longer
 * holds that animation as running. Start and repeat events are ignored.
 */
package app.core.common.shared.support.internal;

import android.view.animation.Animation;

public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Reached through to its owner, whose animating view is reset on end.
     */
    public final AnimatedComponent.AnimationHandler handler;

    public AnimationEndListener(AnimatedComponent.AnimationHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Releases the owner's running animation once it has finished.
        this.handler.owner.setAnimatingView(null);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }
}
