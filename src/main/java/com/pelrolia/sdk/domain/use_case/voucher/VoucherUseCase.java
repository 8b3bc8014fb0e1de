/*
 * Requests the loyalty voucher list from the repository and exposes the result as a new LiveData,
 * filled when the asynchronous callback fires. Failures go to the holder the caller passes in,
 * wrapped in an Event. The success value is stored unwrapped, matching LoyaltyVoucherListCallback.
 */
package com.pelrolia.sdk.domain.use_case.voucher;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class VoucherUseCase {
    private final LoyaltyVouchersRepositry repo;

    public VoucherUseCase(LoyaltyVouchersRepositry repo) {
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }

    public final MutableLiveData<LoyaltyVouchersResponse> callLoyaltyVoucherList(MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        Intrinsics.checkNotNullParameter(pelroliaFailureResponseLiveData, "pelroliaFailureResponseLiveData");
        // Created per call and returned before the response arrives, so an observer first sees no
        // value and then the list once the request succeeds.
        MutableLiveData<LoyaltyVouchersResponse> liveData = new MutableLiveData<>();
        repo.callLoyaltyVoucherList().enqueue(new NetworkCallback<LoyaltyVouchersResponse>() {
            @Override
            public void onResponse(Result<LoyaltyVouchersResponse> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful())
                    liveData.setValue(result.getData());
                else
                    pelroliaFailureResponseLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
            }
        });
        return liveData;
    }
}
