package app.core.common.shared.support.internal;

import androidx.lifecycle.Observer;

import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.onboarding.onboarding.LanguageAndConfigObserver;
import com.sydevan.me.ui.onboarding.onboarding.OnBoardingFragment;

/**
 * Observes the app config. kind 18: once the config is in, the onboarding screen refreshes its
 * country flag and phone hint, and asks for the loyalty config when loyalty is enabled.
 */
public final class ConfigObserverDispatcher implements Observer<Object> {
    public final OnBoardingFragment fragment;
    public final int kind;

    public ConfigObserverDispatcher(OnBoardingFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object config) {
        if (config == null || fragment.getView() == null) {
            return;
        }
        fragment.updateCountryFlag();
        fragment.updateHelperText();
        // The loyalty config is requested only when IS_PELROLIA_ENABLED is exactly 1.
        if (PrefManager.getInstance().preferences.getInt("IS_PELROLIA_ENABLED", 0) == 1) {
            fragment.pelroliaConfigViewModel.callConfigApi(fragment.pelroliaConfigViewModel.getBrandName(), PrefManager.getCountrySlug())
                    .observe(fragment.getViewLifecycleOwner(), new LanguageAndConfigObserver(fragment, 1));
        }
    }
}
