package app.shared.core.common.support.util;

import com.sydevan.me.data.model.Event;
import com.sydevan.me.ui.home.HomeFragment;

/**
 * Hands a home-screen event on after a short delay: a fresh navigation request makes the home
 * screen navigate, unless the event was handled meanwhile.
 */
public final class DelayedEventRunnable implements Runnable {

    public final int kind;
    public final HomeFragment fragment;
    public final Event event;

    public DelayedEventRunnable(int kind, HomeFragment fragment, Event event) {
        this.kind = kind;
        this.fragment = fragment;
        this.event = event;
    }

    @Override
    public void run() {
        if (fragment.getView() == null || event.isAlreadyHandled()) {
            return;
        }
        event.getData();
        fragment.handleNavigation(true);
    }
}
