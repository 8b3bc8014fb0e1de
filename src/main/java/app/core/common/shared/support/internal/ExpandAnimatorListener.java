/*
 * Runs when an ExpandAnimator's animation ends. It first finishes the expand through
 * ExpandAnimator.finishExpand, then invokes the owner's callbacks.
 */
package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.ArrayList;

public final class ExpandAnimatorListener extends AnimatorListenerAdapter {
    public final ExpandAnimator owner;

    public ExpandAnimatorListener(ExpandAnimator expandAnimator) {
        this.owner = expandAnimator;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ExpandAnimator expand = this.owner;
        ExpandAnimator.finishExpand(expand);
        ArrayList<ActionCallback> callbacks = expand.callbacks;
        // Callbacks run only when the list exists and the owner is not marked cancelled;
        // finishExpand runs in either case.
        if (callbacks != null && !expand.cancelled) {
            for (ActionCallback callback : callbacks) {
                callback.invoke();
            }
        }
    }
}
