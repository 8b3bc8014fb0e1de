package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;

/**
 * Posted after the menu list is rebuilt: the loading dialog shown for the rebuild is closed.
 */
public final class PostedAction implements Runnable {
    public final MenuFragment fragment;
    public final int kind;

    public PostedAction(MenuFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        fragment.dismissAlertDialog();
    }
}
