package com.pelrolia.sdk.domain.use_case.voucher;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry;

import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * Wraps the voucher repository and returns one holder per request.
 */
public final class VoucherUseCase {
    private final LoyaltyVouchersRepositry repo;

    public VoucherUseCase(LoyaltyVouchersRepositry repo) {
        u51.f(repo, "repo");
        this.repo = repo;
    }

    /**
     * Unlike the rewards-history calls, the voucher list is delivered bare rather than inside an
     * Event. Failures are still wrapped and go to the caller's holder, and the returned holder
     * stays empty on failure.
     */
    public final fm1<LoyaltyVouchersResponse> callLoyaltyVoucherList(fm1<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        u51.f(pelroliaFailureResponseLiveData, "pelroliaFailureResponseLiveData");
        fm1<LoyaltyVouchersResponse> liveData = new fm1<>();
        repo.callLoyaltyVoucherList().E(new NetworkCallback<LoyaltyVouchersResponse>() {
            @Override
            public void onResponse(Result<LoyaltyVouchersResponse> result) {
                u51.f(result, "result");
                if (result.isSuccessful())
                    liveData.l(result.getData());
                else
                    pelroliaFailureResponseLiveData.i(new Event<>(result.getPelroliaFailureResponse()));
            }
        });
        return liveData;
    }
}
