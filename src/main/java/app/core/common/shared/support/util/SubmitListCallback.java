package app.core.common.shared.support.util;

import com.sydevan.me.ui.home.menu.menu.MenuFragment;

/**
 * Runs once the menu list has taken the new products: the deep-link target is applied.
 */
public final class SubmitListCallback implements Runnable {
    public final MenuFragment fragment;

    public SubmitListCallback(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        MenuFragment.scrollToHighlightedProduct(fragment);
    }
}
