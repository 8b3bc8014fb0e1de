/*
 * When the animation ends, ends the host's animation and then runs the host's callback if one is
 * set. callback is read after endAnimation, so if endAnimation changes the callback, the new one
 * is what runs.
 */
package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class TransitionHostEndListener extends AnimatorListenerAdapter {
    public final TransitionHost animatorHost;

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        TransitionHost transitionHost = this.animatorHost;
        transitionHost.endAnimation();
        ActionCallback actionCallback = transitionHost.callback;
        if (actionCallback != null) {
            actionCallback.onAction();
        }
    }

    public TransitionHostEndListener(TransitionHost transitionHost) {
        this.animatorHost = transitionHost;
    }
}
