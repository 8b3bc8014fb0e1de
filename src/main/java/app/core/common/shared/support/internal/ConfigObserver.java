package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.ui.onboarding.splash.SplashVideoFragment;

/**
 * Observes the held config. kind 17 is the splash screen: a new config can change the image base
 * URL the country flag is loaded from, so the country row is refreshed.
 */
public final class ConfigObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public ConfigObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (kind == 17 && value != null) {
            SplashVideoFragment fragment = (SplashVideoFragment) target;
            if (fragment.isAdded()) {
                fragment.updateCountryUi();
            }
        }
    }
}
