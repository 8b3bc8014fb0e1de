/*
 * Forwards touches to the GestureDetector only while the touched view is checked; for unchecked
 * views it returns false, leaving the event to other handlers. The view must implement Checkable,
 * or the cast throws.
 */
package app.core.common.shared.support.internal;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;

public final class CheckableTouchListener implements View.OnTouchListener {
    public final GestureDetector gestureDetector;

    public CheckableTouchListener(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }


    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (((Checkable) view).isChecked()) {
            return gestureDetector.onTouchEvent(event);
        }
        return false;
    }
}
