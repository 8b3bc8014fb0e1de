package app.core.common.shared.support.internal;

import android.view.animation.Animation;

/**
 * Holds the animation a ChainedAnimationListener starts once the current one ends.
 */
public class AnimationChain {
    public Animation nextAnimation;
}
