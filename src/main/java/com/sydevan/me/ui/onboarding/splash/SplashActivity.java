/*
 * Decides at launch whether to skip straight to the home screen, then acts as host for the splash
 * video fragment's callbacks. With a stored auth token the user goes to HomeActivity, with store
 * link extras taken from the launch URI when it has a storeId; otherwise the splash video is
 * shown. The host callbacks start HomeActivity as a fresh task through startHome, open
 * OnBoardingActivity on top, or recreate this activity after a language or country change. The
 * rest store the loyalty config or show the terms page.
 */
package com.sydevan.me.ui.onboarding.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import app.core.common.shared.support.internal.BaseActivity;
import app.core.common.shared.support.internal.HomeWidgetsViewModel;
import app.core.common.shared.support.internal.HomeWidgetsPresenter;

import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import app.core.common.shared.support.internal.AppComponent;
import com.sydevan.me.common.ViewModelFactory;
import com.sydevan.me.data.preference.PrefManager;
import com.sydevan.me.ui.home.HomeActivity;
import com.sydevan.me.ui.home.StaticPageFragment;
import com.sydevan.me.ui.onboarding.OnBoardingActivity;
import com.kfc.me.R;

/**
 * The launcher. A signed-in user goes straight to the home screen; anyone else sees the splash
 * video, whose taps come back here through SplashHost.
 */
public class SplashActivity extends BaseActivity implements SplashVideoFragment.SplashHost {
    public LoyaltyConfigResponse loyaltyConfig;

    @Override
    public void initViews() {
        setContentView(R.layout.activity_splash);
        // TextUtils.isEmpty treats both a null and an empty token as signed out.
        if (!TextUtils.isEmpty(PrefManager.getAuthToken())) {
            // The return keeps the splash video from being set up on an activity that startHome
            // has already finished.
            startHome(storeLink());
            return;
        }
        showSplashVideo(new SplashVideoFragment());
    }

    public final void startHome(Bundle extras) {
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK clears the existing task, so pressing back on the home
        // screen cannot return to splash or onboarding.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
        finish();
    }

    /** A store link this screen was opened with, as the home screen's store link (link type 13). */
    public final Bundle storeLink() {
        // Only a launch URI with a non-empty storeId query parameter yields extras. For a link
        // with storeId, type and countryId parameters, the bundle holds linkType 13 and a
        // DeepLinkPickupData built from those three; a parameter that is absent is passed as null.
        android.net.Uri link = getIntent().getData();
        if (link == null || TextUtils.isEmpty(link.getQueryParameter("storeId"))) {
            return null;
        }
        Bundle extras = new Bundle();
        extras.putInt("linkType", 13);
        extras.putParcelable("deepLinkData", new com.sydevan.me.data.model.DeepLinkPickupData(link.getQueryParameter("type"),
                link.getQueryParameter("countryId"), link.getQueryParameter("storeId"), null, null, true, null));
        return extras;
    }

    public final void startOnBoarding() {
        // This activity is not finished here, so backing out of onboarding returns to the splash.
        startActivity(new Intent(this, OnBoardingActivity.class));
    }

    @Override
    public void onLanguageChanged() {
        // the chosen language's config, whose country names the splash shows
        AppComponent.getInstance().configManager.refresh();
        // recreate rebuilds the layout, so the texts are loaded again in the newly saved language.
        recreate();
    }

    @Override
    public void onTermsClicked() {
        // The provider is keyed on this activity, so repeated taps on terms reuse the same
        // HomeWidgetsViewModel instead of building a new one.
        HomeWidgetsViewModel viewModel = new ViewModelProvider(this, new ViewModelFactory(new HomeWidgetsPresenter(AppComponent.getInstance()))).get(HomeWidgetsViewModel.class);
        showFragmentInContainer(R.id.fl_container, StaticPageFragment.newInstance(getString(R.string.terms_amp_conditions), viewModel.getTermsUrl()), "StaticPageFragment");
    }

    @Override
    public void onLoginClicked() {
        startOnBoarding();
    }

    @Override
    public void onCountryChosen(String countryName, boolean isFromDeepLinking) {
        PrefManager.saveCountry(countryName);
        // A country picked from a deep link is saved without recreating, so the current flow
        // continues; a country picked by the user recreates the activity so the screen shows the
        // new choice.
        if (!isFromDeepLinking) {
            recreate();
        }
    }

    @Override
    public void onConfigLoaded(LoyaltyConfigResponse data) {
        onLoyaltyFeatureChanged(data);
    }

    @Override
    public void onDeepLinkOpened(Bundle bundle) {
        startHome(bundle);
    }

    @Override
    public void onSignupRequested() {
        startOnBoarding();
    }

    @Override
    public void openHome() {
        startHome(null);
    }

    @Override
    public void openLink(Bundle arguments) {
        startHome(arguments);
    }

    @Override
    public void openDeeplink(String deeplink, boolean isFromSplash) {
        Bundle extras = new Bundle();
        extras.putString("deeplink", deeplink);
        startHome(extras);
    }

    public final void onLoyaltyFeatureChanged(LoyaltyConfigResponse response) {
        loyaltyConfig = response;
    }

    /**
     * The splash animation could not be loaded: the video screen is shown in its place.
     */
    public static void onSplashAnimationFailed(SplashActivity activity) {
        activity.showSplashVideo(new SplashVideoFragment());
    }
}
