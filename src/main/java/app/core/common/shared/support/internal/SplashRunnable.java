package app.core.common.shared.support.internal;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Delayed step of the splash screen. kind 4 moves a logged-in user on to home, if the splash is
 * still attached.
 */
public final class SplashRunnable implements Runnable {
    public final SplashVideoFragment fragment;
    public final int kind;

    public SplashRunnable(SplashVideoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 4 && fragment.isAdded() && fragment.navigator != null) {
            fragment.navigator.openHome();
        }
    }
}
