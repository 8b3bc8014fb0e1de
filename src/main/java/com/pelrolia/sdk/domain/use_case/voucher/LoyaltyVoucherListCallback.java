/*
 * Sends the voucher-list response to the holders the caller supplies. Success data goes straight
 * onto the data holder without an Event wrapper, while a failure is wrapped in an Event and posted
 * to the failure holder.
 */
package com.pelrolia.sdk.domain.use_case.voucher;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyVoucherListCallback extends NetworkCallback<LoyaltyVouchersResponse> {
    final MutableLiveData<LoyaltyVouchersResponse> liveData;
    final MutableLiveData<Event<PelroliaFailureResponse>> failureLiveData;

    public LoyaltyVoucherListCallback(MutableLiveData<LoyaltyVouchersResponse> liveData,
            MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        super();
        this.liveData = liveData;
        this.failureLiveData = pelroliaFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<LoyaltyVouchersResponse> result) {
        Intrinsics.checkNotNullParameter(result, "result");
        if (result.isSuccessful()) {
            // Unlike the other callbacks, the value is stored bare, so observers get the response
            // itself. setValue needs the main thread, whereas the postValue below may be called
            // from any thread.
            liveData.setValue(result.getData());
        } else {
            failureLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
