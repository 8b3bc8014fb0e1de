/*
 * Contract for reward history, fetched page by page with page and pageSize, and for one Voucher
 * looked up by its coupon code.
 */
package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import retrofit2.Call;

public interface LoyaltyRewardsHistoryRepository {
    Call<BaseResponse<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int page, int pageSize);
    Call<BaseResponse<Voucher>> getVoucherDetails(String couponCode);
}
