package app.shared;

import com.sydevan.me.ui.home.menu.track_order.TrackOrderStatusFragment;

/**
 * Runs after the feedback section has opened and moves the focus to its description field.
 */
public final class ExpandRunnable implements Runnable {
    public final TrackOrderStatusFragment fragment;
    public final int kind;

    public ExpandRunnable(TrackOrderStatusFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        TrackOrderStatusFragment.focusFeedbackInput(fragment);
    }
}
