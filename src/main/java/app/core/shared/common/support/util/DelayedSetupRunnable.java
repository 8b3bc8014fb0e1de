package app.core.shared.common.support.util;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * Runs once the dine-in screen has settled after opening: it lays the screen out again, as
 * drive-thru's DelayedRunnable does. The screen fetches the current location itself once its
 * store list arrives (PickupLocationObserver).
 */
public final class DelayedSetupRunnable implements Runnable {

    public final LocationBaseFragment fragment;
    public final int kind;

    public DelayedSetupRunnable(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() != null && fragment.isAdded()) {
            fragment.updateViews();
        }
    }
}
