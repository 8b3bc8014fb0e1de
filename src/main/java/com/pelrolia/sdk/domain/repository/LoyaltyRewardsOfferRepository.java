/*
 * Contract for reward offers: a paged list by brand and country, potential earnings from a request
 * body, actual earnings for an order id, one reward's details by id, and redemption of a reward
 * against an order. Each method returns a Retrofit Call wrapping its model in BaseResponse.
 */
package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;

import retrofit2.Call;

public interface LoyaltyRewardsOfferRepository {
    Call<BaseResponse<LoyaltyRewardOfferResponse>> getRewardsOffer(String brandName, String countryName, int page, int size);

    Call<BaseResponse<LoyaltyPotentialEarningResponse>> getPotentialEarning(LoyaltyPotentialEarningRequest loyaltyPotentialEarningRequest);

    Call<BaseResponse<Reward>> getRewardDetails(int rewardId);

    Call<BaseResponse<LoyaltyActualEarningResponse>> getActualPotentialEarningBasedOnOrderId(String orderId);

    /**
     * Needs both ids; rewardId is the same int that getRewardDetails takes, and orderId the same
     * string used for actual earnings.
     */
    Call<BaseResponse<LoyaltyRewardRedemptionResponse>> getRewardOfferRedemption(int rewardId, String orderId);

}
