/*
 * Voucher-list screen logic that sends the list request to the injected VoucherUseCase along with
 * the inherited failure LiveData, and returns the use case's LiveData for callers to observe.
 */
package com.pelrolia.sdk.presentation.voucher;

import com.pelrolia.sdk.domain.model.voucher.LoyaltyVouchersResponse;
import com.pelrolia.sdk.domain.use_case.voucher.VoucherUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import androidx.lifecycle.MutableLiveData;

public class LoyaltyVoucherViewModel extends LoyaltyBaseViewModel {
    private final VoucherUseCase useCase;

    public LoyaltyVoucherViewModel(VoucherUseCase useCase) {
        super();
        this.useCase = useCase;

    }
    /**
     * Takes no arguments, so no paging or filtering is applied at this layer.
     */
    public MutableLiveData<LoyaltyVouchersResponse> callVoucherList() {
        return useCase.callLoyaltyVoucherList(getPelroliaFailureResponseLiveData());
    }
}
