package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorUpdateListener;

public final class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
   public final ViewPropertyAnimatorUpdateListener host;
   public final View view;

   public ViewInvalidator(ViewPropertyAnimatorUpdateListener listener, View view) {
      this.host = listener;
      this.view = view;
   }

   /**
    * Hands every animation frame to the listener with the animated view; the action bar's listener
    * redraws its container's parent.
    */
   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      this.host.onAnimationUpdate(this.view);
   }
}
