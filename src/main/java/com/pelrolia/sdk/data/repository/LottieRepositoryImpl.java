/*
 * Hands a URL to the injected LoyaltyService and returns its Retrofit Call for a raw JSON object
 * without running it, so the caller chooses when to execute or enqueue it.
 */
package com.pelrolia.sdk.data.repository;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.repository.LottieRepository;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LottieRepositoryImpl implements LottieRepository {
    private final LoyaltyService api;

    public LottieRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Call<JsonObject> callLottie(String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        return api.callLottie(url);
    }
}
