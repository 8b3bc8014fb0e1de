/*
 * Keeps the dropdown end icon's checked look in step with its delegate, whose own fields supply
 * both the flag and the next animation; this listener only links them when an animation ends.
 */
package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndAnimationListener extends AnimatorListenerAdapter {
   /**
    * The delegate is read each time an animation ends, so the flag applied is its value at that
    * moment, not its value at construction.
    */
   public final com.google.android.material.textfield.DropdownMenuEndIconDelegate owner;

   public EndAnimationListener(com.google.android.material.textfield.DropdownMenuEndIconDelegate owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Sets the checked state from isEndIconChecked only after the animation ends, then starts fadeInAnim.
      com.google.android.material.textfield.DropdownMenuEndIconDelegate owner = this.owner;
      owner.endIconView.setChecked(owner.isEndIconChecked);
      owner.fadeInAnim.start();
   }
}
