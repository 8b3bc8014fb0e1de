/*
 * Handles reward offers, redemption and point earnings. Every method delegates to LoyaltyService
 * and returns a Retrofit Call that has not run. Only getRewardsOffer alters its input, by
 * upper-casing the country. Only getRewardOfferRedemption builds a request body itself; the others
 * forward their arguments as given.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.domain.model.reward_offer.request.RedemptionRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsOfferRepository;

import java.util.Locale;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardOfferRepositoryImpl implements LoyaltyRewardsOfferRepository {
    private final LoyaltyService api;

    public LoyaltyRewardOfferRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    /**
     * Page number and page size go through unchecked, so zero or negative values reach the service
     * as they are.
     */
    @Override
    public Call<BaseResponse<LoyaltyRewardOfferResponse>> getRewardsOffer(String brandName, String countryName, int pageNumber, int pageSize) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        LoyaltyService loyaltyService = api;
        // Locale.ROOT keeps the result independent of the device locale: "in" becomes "IN" even on
        // a Turkish device, where the default rules would give a dotted capital I.
        String upperCase = countryName.toUpperCase(Locale.ROOT);
        // This is a Kotlin runtime null check on the result; toUpperCase does not return null, so
        // it does not throw.
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return loyaltyService.callRewardsOffers(brandName, upperCase, pageNumber, pageSize);
    }

    @Override
    public Call<BaseResponse<Reward>> getRewardDetails(int id) {
        return api.callRewardOfferDetails(id);
    }

    @Override
    public Call<BaseResponse<LoyaltyRewardRedemptionResponse>> getRewardOfferRedemption(int id, String isUsingPoints) {
        // isUsingPoints is not null-checked; it is wrapped in a new request body sent together
        // with the offer id.
        return api.callRewardOfferRedemption(id, new RedemptionRequestModel(isUsingPoints));
    }

    @Override
    public Call<BaseResponse<LoyaltyPotentialEarningResponse>> getPotentialEarning(LoyaltyPotentialEarningRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        return api.callGetPotentialEarningApi(request);
    }

    @Override
    public Call<BaseResponse<LoyaltyActualEarningResponse>> getActualPotentialEarningBasedOnOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        return api.callGetEarningBasedOnOrderId(orderId);
    }
}
