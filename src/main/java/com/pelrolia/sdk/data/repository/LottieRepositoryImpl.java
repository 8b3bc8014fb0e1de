package com.pelrolia.sdk.data.repository;

import com.google.gson.JsonObject;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.repository.LottieRepository;

import app.core.common.shared.support.internal.Cancellable;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Forwards Lottie requests to LoyaltyService. The url is null-checked, then passed through
 * unchanged.
 */
public final class LottieRepositoryImpl implements LottieRepository {
    private final LoyaltyService api;

    public LottieRepositoryImpl(LoyaltyService api) {
        Preconditions2.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Cancellable<JsonObject> callLottie(String url) {
        Preconditions2.checkNotNullParameter(url, "url");
        return api.callLottie(url);
    }
}
