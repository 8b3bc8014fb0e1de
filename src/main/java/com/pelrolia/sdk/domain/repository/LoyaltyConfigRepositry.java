package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;

import lib.support.Cancellable;

public interface LoyaltyConfigRepositry {
    /**
     * The use case passes the country to both calls already upper-cased.
     */
    Cancellable<BaseResponse<LoyaltyConfigResponse>> callPelroliaConfig(String brandName, String countryName);

    Cancellable<BaseResponse<RewardBannerResponse>> callLoyaltyConfigBanner(String brandName, String countryName, String type);
}
