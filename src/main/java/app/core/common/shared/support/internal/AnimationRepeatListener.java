/*
 * Advances an animated indicator to its next color each time the animation repeats, and marks the
 * indicator for redrawing.
 */
package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimationRepeatListener extends AnimatorListenerAdapter {
  public final RotatingIndicator owner;

  public AnimationRepeatListener(RotatingIndicator owner) {
    this.owner = owner;
  }

  @Override
  public final void onAnimationRepeat(Animator animator) {
    super.onAnimationRepeat(animator);
    // Wraps around the color list: with three colors, index 2 becomes 0 after the next repeat.
    owner.frameIndex = (owner.frameIndex + 1) % owner.spec.colors.length;
    owner.invalidated = true;
  }
}
