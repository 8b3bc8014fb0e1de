/*
 * Links two animations on one view. When an animation starts, the listener makes the view visible.
 * When it ends, it starts the owner's nextAnimation on the same view. Each step is skipped when
 * the view is null, and the chaining step is also skipped when nextAnimation is null.
 */
package app.core.common.shared.support.internal;

import android.view.View;
import android.view.animation.Animation;

public final class ChainedAnimationListener implements Animation.AnimationListener {
    public final AnimationChain owner;
    public final View view;

    public ChainedAnimationListener(AnimationChain owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        View view = this.view;
        if (view != null) {
            // nextAnimation is read when the animation ends, not when the listener is built, so a
            // value set on the owner later still takes effect.
            Animation animation2 = this.owner.nextAnimation;
            if (animation2 != null) {
                view.startAnimation(animation2);
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        View view = this.view;
        if (view != null) {
            // The view becomes visible even if it was hidden before the animation.
            view.setVisibility(View.VISIBLE);
        }
    }
}
