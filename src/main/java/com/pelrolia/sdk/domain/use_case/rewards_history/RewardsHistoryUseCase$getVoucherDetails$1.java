package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * Named callback form of the anonymous class in getVoucherDetails. It captures the per-call holder
 * and the caller's failure holder.
 */
public final class RewardsHistoryUseCase$getVoucherDetails$1 extends NetworkCallback<Voucher> {
    final fm1<Event<Voucher>> $liveData;
    final fm1<Event<PelroliaFailureResponse>> $loyaltyFailureResponseLiveData;

    public RewardsHistoryUseCase$getVoucherDetails$1(fm1<Event<Voucher>> liveData,
            fm1<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        super();
        $liveData = liveData;
        $loyaltyFailureResponseLiveData = loyaltyFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<Voucher> result) {
        u51.f(result, "result");
        // Success data goes to the per-call holder and the failure response to the shared one,
        // never to both.
        if (result.isSuccessful()) {
            $liveData.l(new Event<>(result.getData()));
        } else {
            $loyaltyFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
