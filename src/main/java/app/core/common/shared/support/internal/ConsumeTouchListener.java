package app.core.common.shared.support.internal;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes every touch on a screen's root view, so touches do not reach the screen below it.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    public final int kind;

    public ConsumeTouchListener() {
        this(0);
    }

    public ConsumeTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
