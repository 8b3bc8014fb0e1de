/*
 * Fetches the voucher list through LoyaltyService. The class keeps only the service reference and
 * returns the Retrofit Call without running it, so the caller decides when and on which thread the
 * request runs.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyVoucherRepositoryImpl implements LoyaltyVouchersRepositry {
    private final LoyaltyService api;

    public LoyaltyVoucherRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Call<BaseResponse<LoyaltyVouchersResponse>> callLoyaltyVoucherList() {
        return api.callVoucherList();
    }
}
