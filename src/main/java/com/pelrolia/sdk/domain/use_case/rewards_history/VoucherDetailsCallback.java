/*
 * Delivers the outcome of a voucher-detail request. On success the voucher is wrapped in an Event
 * and set on the data holder; otherwise the failure response is wrapped and posted to the failure
 * holder. The routing matches the anonymous callback inside
 * RewardsHistoryUseCase.getVoucherDetails.
 */
package com.pelrolia.sdk.domain.use_case.rewards_history;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class VoucherDetailsCallback extends NetworkCallback<Voucher> {
    final MutableLiveData<Event<Voucher>> liveData;
    final MutableLiveData<Event<PelroliaFailureResponse>> failureLiveData;

    public VoucherDetailsCallback(MutableLiveData<Event<Voucher>> liveData,
            MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        super();
        this.liveData = liveData;
        this.failureLiveData = loyaltyFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<Voucher> result) {
        // A null result fails fast here, before either holder is touched.
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isSuccessful()) {
            liveData.setValue(new Event<>(result.getData()));
        } else {
            failureLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
