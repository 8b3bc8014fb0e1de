/*
 * Reacts to live data changes for the onboarding fragment. It either syncs the language radio
 * buttons or preloads Lottie animations named in the loyalty config. One class serves both
 * streams: the type given at construction picks the branch and decides how the incoming object is
 * cast. An instance must therefore be registered on the stream that matches its type.
 */
package com.sydevan.me.ui.onboarding.onboarding;

import com.sydevan.me.App;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;

import app.core.common.shared.support.internal.CartTextUtils;
import app.shared.core.common.support.util.LiveDataObserver;

/**
 * Type 0 observes the selected language, any other type observes the loyalty config.
 */
public final class LanguageAndConfigObserver implements LiveDataObserver {
    public final int type;
    public final OnBoardingFragment fragment;

    public LanguageAndConfigObserver(OnBoardingFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        switch (type) {
            case 0:
                String value = ((String) o);
                // The two buttons are set as complements, so exactly one of them ends up checked.
                // Matching ignores case, so "ar" or "AR" also selects Arabic.
                fragment.rbArabic.setChecked(value.equalsIgnoreCase("Ar"));
                fragment.rbEnglish.setChecked(!value.equalsIgnoreCase("Ar"));
                break;
            default:
                LoyaltyConfigResponse loyaltyConfigResponse = (LoyaltyConfigResponse) o;
                if (loyaltyConfigResponse != null) {
                    // Each link of the chain is null-checked before use, and the localized config
                    // is looked up with the login view model's current language. Processing
                    // continues only when the media type equals LOTTIE, ignoring case.
                    if (loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()) != null && loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()).getHomeWidgetImage() != null && !CartTextUtils.isEmpty(loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()).getHomeWidgetImage().getMediaType()) && loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()).getHomeWidgetImage().getMediaType().equalsIgnoreCase("LOTTIE")) {
                        String nonLoggedInImg = loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()).getHomeWidgetImage().getNonLoggedInImg();
                        // Each image value is requested separately, and only when it is non-empty
                        // and a Lottie view model exists. A config that carries just one of the
                        // two values still loads that one.
                        if (fragment.lottieViewModel != null && !CartTextUtils.isEmpty(nonLoggedInImg))
                            fragment.lottieViewModel.callLottieApi(nonLoggedInImg, App.context);
                        String loggedInImg = loyaltyConfigResponse.getLocalizedConfig(fragment.loginViewModel.getLanguage()).getHomeWidgetImage().getLoggedInImg();
                        if (fragment.lottieViewModel != null && !CartTextUtils.isEmpty(loggedInImg))
                            fragment.lottieViewModel.callLottieApi(loggedInImg, App.context);
                    }
                }
                break;

        }
    }
}
