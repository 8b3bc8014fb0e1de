/*
 * Touch listener whose behavior is chosen by mode. Modes 0, 1 and 2 consume every touch. Any other
 * mode gives focus to the touched view if it lacks focus and lets the touch continue.
 */
package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

import com.sydevan.me.ui.feedback.OrderSelectionFragment;
import com.sydevan.me.ui.home.location.LocationBaseFragment;
import com.sydevan.me.ui.home.menu.menu.MenuFragment;
import com.facebook.internal.WebDialog;

public final class TouchConsumer implements View.OnTouchListener {
    public final int mode;

    public TouchConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch (this.mode) {
            case 0: {
                int unused = OrderSelectionFragment.DEFAULT_VALUE;
                // Returning true marks the touch as consumed, so the view's own onTouchEvent is
                // not called.
                return true;
            }
            case 1: {
                int unused = LocationBaseFragment.DEFAULT_VALUE;
                return true;
            }
            case 2: {
                int unused = MenuFragment.NONE;
                return true;
            }
            default: {
                int unused = WebDialog.getWebDialogTheme();
                // A view that already has focus is left as it is.
                if (v.hasFocus()) {
                    return false;
                }
                v.requestFocus();
                // Returns false so the view still handles the touch normally after taking focus.
                return false;
            }
        }
    }
}
