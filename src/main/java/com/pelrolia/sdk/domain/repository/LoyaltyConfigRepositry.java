/*
 * Contract for two config requests, both keyed by brand and country and wrapped in BaseResponse;
 * ConfigUseCase passes the country already upper-cased with Locale.ROOT.
 */
package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;

import retrofit2.Call;

public interface LoyaltyConfigRepositry {
    Call<BaseResponse<LoyaltyConfigResponse>> callPelroliaConfig(String brandName, String countryName);

    Call<BaseResponse<RewardBannerResponse>> callLoyaltyConfigBanner(String brandName, String countryName, String type);
}
