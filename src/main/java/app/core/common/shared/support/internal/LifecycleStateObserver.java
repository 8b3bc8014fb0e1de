/*
 * Mirrors a lifecycle's started state into the tracker's isStarted field: ON_START sets it and
 * ON_STOP clears it.
 */
package app.core.common.shared.support.internal;

import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Lifecycle;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final VisibilityTracker host;

    public LifecycleStateObserver(VisibilityTracker host) {
        this.host = host;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        VisibilityTracker tracker = this.host;
        // All other events, including ON_RESUME and ON_DESTROY, leave the flag unchanged, so it
        // stays true from start until stop.
        if (event == Lifecycle.Event.ON_START) {
            tracker.isStarted = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            tracker.isStarted = false;
        }
    }
}
