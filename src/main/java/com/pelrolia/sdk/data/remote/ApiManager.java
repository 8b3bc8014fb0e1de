/*
 * Holds one lazily created ApiManager that fetches the LoyaltyService from the NetworkManager
 * singleton once, at construction. If that fetch gave null, getPelroliaService falls back to the
 * field of the shared instance.
 */
package com.pelrolia.sdk.data.remote;

import com.pelrolia.sdk.data.LoyaltyService;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ApiManager {
    private LoyaltyService pelroliaService;

    private ApiManager() {
        this.pelroliaService = NetworkManager.Instance.INSTANCE.getInstance().getApiClientInstance();
    }

    public ApiManager(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public final LoyaltyService getPelroliaService() {
        LoyaltyService loyaltyService = this.pelroliaService;
        return loyaltyService == null ? Instance.INSTANCE.getApiManagerInstance().pelroliaService : loyaltyService;
    }

    public static final class Instance {
        private static ApiManager instance;
        public static final Instance INSTANCE = new Instance();

        private Instance() {
        }

        /**
         * Creates the instance on the first call and returns the same one afterwards.
         */
        public final ApiManager getApiManagerInstance() {
            if (instance == null) {
                instance = new ApiManager(null);
            }
            return instance;
        }
    }
}
