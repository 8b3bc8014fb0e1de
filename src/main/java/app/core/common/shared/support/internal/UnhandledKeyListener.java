/*
 * Adapts the platform listener for unhandled key events, added in API 28, to the ViewCompat
 * listener. It forwards the view and event and returns the listener's result, where true means
 * handled.
 */
package app.core.common.shared.support.internal;

import androidx.core.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
   public final ViewCompat.OnUnhandledKeyEventListenerCompat callback;

   public UnhandledKeyListener(ViewCompat.OnUnhandledKeyEventListenerCompat callback) {
      this.callback = callback;
   }

   @Override
   public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
      return this.callback.onUnhandledKeyEvent(view, event);
   }
}
