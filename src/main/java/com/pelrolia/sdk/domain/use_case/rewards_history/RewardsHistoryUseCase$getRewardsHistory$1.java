package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * Named callback form of the anonymous class in getRewardsHistory. It keeps both holders so the
 * response can be routed after that method has returned.
 */
public final class RewardsHistoryUseCase$getRewardsHistory$1 extends NetworkCallback<LoyaltyRewardsHistoryResponse> {
    final fm1<Event<LoyaltyRewardsHistoryResponse>> $liveData;
    final fm1<Event<PelroliaFailureResponse>> $loyaltyFailureResponseLiveData;

    public RewardsHistoryUseCase$getRewardsHistory$1(fm1<Event<LoyaltyRewardsHistoryResponse>> liveData,
            fm1<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        super();
        $liveData = liveData;
        $loyaltyFailureResponseLiveData = loyaltyFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<LoyaltyRewardsHistoryResponse> result) {
        u51.f(result, "result");
        // Each response sends exactly one event to exactly one of the two holders, always wrapped
        // in Event.
        if (result.isSuccessful()) {
            $liveData.l(new Event<>(result.getData()));
        } else {
            $loyaltyFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
