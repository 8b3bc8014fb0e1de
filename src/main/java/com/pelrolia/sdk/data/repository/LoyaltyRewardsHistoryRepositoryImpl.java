/*
 * Serves the rewards history: a paged history list, and a single voucher looked up by coupon id.
 * Both are handed to LoyaltyService and come back as unexecuted Retrofit Calls.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyRewardsHistoryRepositoryImpl implements LoyaltyRewardsHistoryRepository {
    private final LoyaltyService api;

    public LoyaltyRewardsHistoryRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    /**
     * Paging values are passed through unchecked.
     */
    @Override
    public Call<BaseResponse<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int pageNumber, int pageSize) {
        return api.callRewardsHistory(pageNumber, pageSize);
    }

    @Override
    public Call<BaseResponse<Voucher>> getVoucherDetails(String couponId) {
        // Only the coupon id is null-checked; it is forwarded as given, with no trimming or change
        // of case.
        Intrinsics.checkNotNullParameter(couponId, "couponId");
        return api.callVoucherDetail(couponId);
    }
}
