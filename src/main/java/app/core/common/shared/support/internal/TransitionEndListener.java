package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.transition.Transition;

/**
 * Invokes {@link Transition#end} at the end of the animation and then removes itself.
 */
public final class TransitionEndListener extends AnimatorListenerAdapter {

    public final Transition transition;

    public TransitionEndListener(Transition transition) { this.transition = transition; }

    @Override
    public final void onAnimationEnd(Animator animator) {
        transition.end();
        // The listener removes itself after calling end, so a reused animator does not call end again.
        animator.removeListener(this);
    }
}
