package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * Wraps the rewards-history repository. Each call returns a new holder and reports failures into
 * the holder the caller passes in.
 */
public final class RewardsHistoryUseCase {
    private final LoyaltyRewardsHistoryRepository repo;

    public RewardsHistoryUseCase(LoyaltyRewardsHistoryRepository repo) {
        u51.f(repo, "repo");
        this.repo = repo;
    }

    /**
     * The result arrives later through the callback, so the returned holder starts empty. Only
     * success data reaches it. Failures go to loyaltyFailureResponseLiveData, which several calls
     * may share. limit and page are passed through unchecked.
     */
    public final fm1<Event<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int limit, int page, fm1<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        u51.f(loyaltyFailureResponseLiveData, "loyaltyFailureResponseLiveData");
        fm1<Event<LoyaltyRewardsHistoryResponse>> liveData = new fm1<>();
        repo.getRewardsHistory(limit, page).E(new NetworkCallback<LoyaltyRewardsHistoryResponse>() {
            @Override
            public void onResponse(Result<LoyaltyRewardsHistoryResponse> result) {
                u51.f(result, "result");
                if (result.isSuccessful())
                    liveData.l(new Event<>(result.getData()));
                else loyaltyFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
            }
        });
        return liveData;
    }

    /**
     * Follows the same split as getRewardsHistory: voucher details land in the returned holder and
     * failures in the shared one.
     */
    public final fm1<Event<Voucher>> getVoucherDetails(String couponId, fm1<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        u51.f(couponId, "couponId");
        u51.f(loyaltyFailureResponseLiveData, "loyaltyFailureResponseLiveData");
        fm1<Event<Voucher>> liveData = new fm1<>();
        repo.getVoucherDetails(couponId).E(new NetworkCallback<Voucher>() {
            @Override
            public void onResponse(Result<Voucher> result) {
                u51.f(result, "result");
                if (result.isSuccessful())
                    liveData.l(new Event<>(result.getData()));
                else {
                    loyaltyFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }
}
