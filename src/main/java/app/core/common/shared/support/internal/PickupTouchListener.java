package app.core.common.shared.support.internal;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.kfc.me.R;
import com.sydevan.me.ui.home.location.addlocation.CarhopFragment;

/**
 * Touches on an order mode the car-hop screen does not offer: the user is told the mode is not
 * available (at most once every 300 ms), and the touch is consumed so the option cannot be picked.
 */
public final class PickupTouchListener implements View.OnTouchListener {

    public final CarhopFragment fragment;
    private long lastShownAt;

    public PickupTouchListener(CarhopFragment fragment) {
        this.fragment = fragment;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && event.getEventTime() - lastShownAt > 300
                && fragment.getContext() != null) {
            fragment.showMessage(fragment.getString(R.string.order_mode_not_available));
            lastShownAt = event.getEventTime();
        }
        return true;
    }
}
