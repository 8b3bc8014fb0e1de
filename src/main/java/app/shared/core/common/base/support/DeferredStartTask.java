package app.shared.core.common.base.support;

import com.sydevan.me.ui.home.HomeFragment;

/**
 * Starts the offers once home has been laid out, if it still has a view.
 */
public final class DeferredStartTask implements Runnable {
    public final HomeFragment fragment;

    public DeferredStartTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null) {
            fragment.setOffersPlaying(true);
        }
    }
}
