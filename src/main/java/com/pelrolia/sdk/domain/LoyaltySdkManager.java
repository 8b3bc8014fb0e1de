package com.pelrolia.sdk.domain;

import android.content.Context;

import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkManager;

/**
 * Entry point the host app uses to set the loyalty SDK up and to hand it its language and
 * country.
 */
public final class LoyaltySdkManager {
    public static final LoyaltySdkManager INSTANCE = new LoyaltySdkManager();

    private LoyaltySdkManager() {
    }

    /**
     * Run once at app start, before any loyalty screen or call: keeps the app context, opens the
     * preference store, saves the loyalty backend's base URL and starts analytics.
     */
    public final void init(Context context, String baseUrl) {
        Context appContext = context.getApplicationContext();
        NetworkManager.PelroliaAppContext.INSTANCE.setAppContext(appContext);
        LoyaltyPrefManager prefManager = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
        prefManager.initPelroliaPreferenceManager(appContext);
        prefManager.saveBaseUrl(baseUrl);
        FirebaseLoyaltyEvents.INSTANCE.initLoyaltyFirebaseSdk(appContext);
    }

    public final void updateLanguage(String language) {
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setLanguage(language);
    }

    public final void updateCountryName(String countryName) {
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveCountryName(countryName);
    }
}
