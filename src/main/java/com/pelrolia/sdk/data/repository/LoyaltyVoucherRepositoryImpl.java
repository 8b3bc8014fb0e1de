package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyVouchersRepositry;

import app.core.common.shared.support.internal.Cancellable;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Delegates the voucher list call to LoyaltyService. The call takes no paging or filter arguments,
 * so none is applied here.
 */
public final class LoyaltyVoucherRepositoryImpl implements LoyaltyVouchersRepositry {
    private final LoyaltyService api;

    public LoyaltyVoucherRepositoryImpl(LoyaltyService api) {
        Preconditions2.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyVouchersResponse>> callLoyaltyVoucherList() {
        return api.callVoucherList();
    }
}
