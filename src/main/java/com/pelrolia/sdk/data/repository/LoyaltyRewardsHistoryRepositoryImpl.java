package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository;

import app.core.common.shared.support.internal.Cancellable;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Delegates reward history and voucher detail calls to LoyaltyService.
 */
public final class LoyaltyRewardsHistoryRepositoryImpl implements LoyaltyRewardsHistoryRepository {
    private final LoyaltyService api;

    public LoyaltyRewardsHistoryRepositoryImpl(LoyaltyService api) {
        Preconditions2.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int pageNumber, int pageSize) {
        // Paging values go straight to the service with no bounds check on zero or negative
        // numbers.
        return api.callRewardsHistory(pageNumber, pageSize);
    }

    @Override
    public Cancellable<BaseResponse<Voucher>> getVoucherDetails(String couponId) {
        // Only null is rejected, so an empty coupon id still reaches callVoucherDetail.
        Preconditions2.checkNotNullParameter(couponId, "couponId");
        return api.callVoucherDetail(couponId);
    }
}
