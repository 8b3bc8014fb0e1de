package app.core.shared.common.support.util;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * Runs shortly after a location screen gave a field the focus: opens the keyboard for it.
 */
public final class FocusRunnable implements Runnable {

    public final LocationBaseFragment fragment;
    public final int kind;

    public FocusRunnable(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.isAdded()) {
            fragment.showKeyboard();
        }
    }
}
