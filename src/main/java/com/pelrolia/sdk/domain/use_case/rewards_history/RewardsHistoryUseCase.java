/*
 * Starts reward-history and voucher-detail requests through the repository and returns a fresh
 * LiveData for each call. That holder is filled when the asynchronous response arrives. Failures
 * never reach the returned holder; they go to the failure holder the caller passes in, so callers
 * must observe both. Each call enqueues its own request, so repeated calls create separate holders
 * and separate requests.
 */
package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsHistoryRepository;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class RewardsHistoryUseCase {
    private final LoyaltyRewardsHistoryRepository repo;

    public RewardsHistoryUseCase(LoyaltyRewardsHistoryRepository repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }

    /**
     * Returns before the request completes, so the holder stays empty until the callback runs.
     * limit and page are passed to the repository without any check.
     */
    public final MutableLiveData<Event<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int limit, int page, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        Intrinsics.checkNotNullParameter(loyaltyFailureResponseLiveData, "loyaltyFailureResponseLiveData");
        // A new holder is made for each call and captured by the anonymous callback, so a late
        // response can only fill the holder of its own call.
        MutableLiveData<Event<LoyaltyRewardsHistoryResponse>> liveData = new MutableLiveData<>();
        repo.getRewardsHistory(limit, page).enqueue(new NetworkCallback<LoyaltyRewardsHistoryResponse>() {
            @Override
            public void onResponse(Result<LoyaltyRewardsHistoryResponse> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful())
                    liveData.setValue(new Event<>(result.getData()));
                else loyaltyFailureResponseLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
            }
        });
        return liveData;
    }

    /**
     * Same flow as getRewardsHistory but keyed by couponId. A null couponId or failure holder
     * fails fast before any request is enqueued.
     */
    public final MutableLiveData<Event<Voucher>> getVoucherDetails(String couponId, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        Intrinsics.checkNotNullParameter(couponId, "couponId");
        Intrinsics.checkNotNullParameter(loyaltyFailureResponseLiveData, "loyaltyFailureResponseLiveData");
        MutableLiveData<Event<Voucher>> liveData = new MutableLiveData<>();
        repo.getVoucherDetails(couponId).enqueue(new NetworkCallback<Voucher>() {
            @Override
            public void onResponse(Result<Voucher> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful())
                    liveData.setValue(new Event<>(result.getData()));
                else {
                    loyaltyFailureResponseLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }
}
