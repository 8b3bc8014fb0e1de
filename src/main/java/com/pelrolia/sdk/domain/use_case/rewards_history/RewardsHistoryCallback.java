/*
 * Routes the result of a rewards-history network call into one of two LiveData holders that the
 * caller supplies. A success goes to the data holder and anything else goes to the failure holder,
 * each wrapped in an Event. Both holders are fixed at construction, and each result writes to
 * exactly one of them.
 */
package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class RewardsHistoryCallback extends NetworkCallback<LoyaltyRewardsHistoryResponse> {
    final MutableLiveData<Event<LoyaltyRewardsHistoryResponse>> liveData;
    final MutableLiveData<Event<PelroliaFailureResponse>> failureLiveData;

    public RewardsHistoryCallback(MutableLiveData<Event<LoyaltyRewardsHistoryResponse>> liveData,
            MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        super();
        this.liveData = liveData;
        this.failureLiveData = loyaltyFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<LoyaltyRewardsHistoryResponse> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        // A success uses setValue, which delivers at once and must run on the main thread. A
        // failure uses postValue, which hands the event to the main thread later, so observers see
        // it only after a main-thread pass.
        if (result.isSuccessful()) {
            liveData.setValue(new Event<>(result.getData()));
        } else {
            failureLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
