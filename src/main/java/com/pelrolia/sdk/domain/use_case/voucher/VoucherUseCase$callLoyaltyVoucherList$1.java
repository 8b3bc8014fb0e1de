package com.pelrolia.sdk.domain.use_case.voucher;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * Named callback form of the anonymous class in callLoyaltyVoucherList.
 */
public final class VoucherUseCase$callLoyaltyVoucherList$1 extends NetworkCallback<LoyaltyVouchersResponse> {
    final fm1<LoyaltyVouchersResponse> $liveData;
    final fm1<Event<PelroliaFailureResponse>> $pelroliaFailureResponseLiveData;

    public VoucherUseCase$callLoyaltyVoucherList$1(fm1<LoyaltyVouchersResponse> liveData,
            fm1<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        super();
        $liveData = liveData;
        $pelroliaFailureResponseLiveData = pelroliaFailureResponseLiveData;
    }

    @Override // com.pelrolia.sdk.data.remote.NetworkCallback
    public void onResponse(Result<LoyaltyVouchersResponse> result) {
        u51.f(result, "result");
        // The success payload is set as is, without an Event wrapper, while the failure is
        // wrapped. This matches the holder type callLoyaltyVoucherList returns.
        if (result.isSuccessful()) {
            $liveData.l(result.getData());
        } else {
            $pelroliaFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
        }
    }
}
