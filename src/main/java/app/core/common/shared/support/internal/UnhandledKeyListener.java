package app.core.common.shared.support.internal;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
   public final ViewSupport.BackPressHandler callback;

   public UnhandledKeyListener(ViewSupport.BackPressHandler callback) {
      this.callback = callback;
   }

   @Override
   public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
      return this.callback.handleBackPress();
   }
}
