package app.core.common.shared.support.internal;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class EndAnimationListener extends AnimatorListenerAdapter {
   public final com.google.android.material.textfield.b owner;

   public EndAnimationListener(com.google.android.material.textfield.b owner) {
      this.owner = owner;
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      // Sets the checked state from k only after the animation ends, then starts q.
      com.google.android.material.textfield.b owner = this.owner;
      owner.c_3.setChecked(owner.k);
      owner.q.start();
   }
}
