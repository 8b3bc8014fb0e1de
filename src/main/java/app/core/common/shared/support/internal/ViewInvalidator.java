package app.core.common.shared.support.internal;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.appcompat.app.g$c;

public final class ViewInvalidator implements ValueAnimator.AnimatorUpdateListener {
   public final ViewHost host;

   public ViewInvalidator(g$c listener, View view) {
      this.host = listener;
   }

   /**
    * Redraws the parent on every animation frame; the view passed to the constructor is not kept.
    */
   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      ((View) ((g$c) this.host).this$0.d.getParent()).invalidate();
   }
}
