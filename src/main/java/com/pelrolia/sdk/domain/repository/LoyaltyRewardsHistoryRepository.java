package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import lib.support.Cancellable;

public interface LoyaltyRewardsHistoryRepository {
    /**
     * Paged history; page and pageSize are passed through unchanged.
     */
    Cancellable<BaseResponse<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int page, int pageSize);
    /**
     * Looks up one voucher by its coupon code.
     */
    Cancellable<BaseResponse<Voucher>> getVoucherDetails(String couponCode);
}
