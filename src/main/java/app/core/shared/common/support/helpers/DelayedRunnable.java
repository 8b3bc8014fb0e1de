package app.core.shared.common.support.helpers;

import com.sydevan.me.ui.home.location.LocationBaseFragment;

/**
 * A location screen's step that waits for its layout: kind 2 opens the keyboard for the search
 * field once it has focus; kinds 1 and 3 lay the screen out again once its views are measured.
 */
public final class DelayedRunnable implements Runnable {

    public final LocationBaseFragment fragment;
    public final int kind;

    public DelayedRunnable(LocationBaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() == null || !fragment.isAdded()) {
            return;
        }
        if (kind == 2) {
            fragment.showKeyboard();
        } else {
            fragment.updateViews();
        }
    }
}
