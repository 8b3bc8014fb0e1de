/*
 * Forwards configuration and reward-banner requests, both keyed by brand and country, to
 * LoyaltyService. Each method returns the Retrofit Call without running it. The class keeps no
 * state beyond the service, so the two methods can be called in any order.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyConfigRepositry;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyConfigRepositoryImpl implements LoyaltyConfigRepositry {
    private final LoyaltyService api;

    public LoyaltyConfigRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Call<BaseResponse<LoyaltyConfigResponse>> callPelroliaConfig(String brandName, String countryName) {
        // Null arguments fail here, before any request is built, rather than later inside the
        // network layer.
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        return api.callPelroliaConfig(brandName, countryName);
    }

    @Override
    public Call<BaseResponse<RewardBannerResponse>> callLoyaltyConfigBanner(String brandName, String countryName, String type) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(type, "type");
        // The service method for this call is getRewardBanner, and type is passed through
        // unchanged.
        return api.getRewardBanner(brandName, countryName, type);
    }
}
