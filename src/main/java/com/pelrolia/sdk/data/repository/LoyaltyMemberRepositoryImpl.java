package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyMemberRepositry;

import app.core.common.shared.support.internal.Cancellable;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Delegates member calls to LoyaltyService. No result is cached, so each method call reaches the
 * service again.
 */
public final class LoyaltyMemberRepositoryImpl implements LoyaltyMemberRepositry {
    private final LoyaltyService api;

    public LoyaltyMemberRepositoryImpl(LoyaltyService api) {
        Preconditions2.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyMemberDetailModel>> addNumberApi(LoyaltyAddNumberRequest requestModel) {
        Preconditions2.checkNotNullParameter(requestModel, "requestModel");
        return api.callAddNumberApi(requestModel);
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyMemberDetailModel>> getMemberDetails() {
        // No member identifier is passed from here. The member that comes back is chosen inside
        // the service call.
        return api.callMemberDetailsApi();
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyMemberDetailModel>> updateMemberProfile(LoyaltyUpdateProfileRequestModel requestModel) {
        // Only the request model itself is null-checked. Its fields are not validated before the
        // update call.
        Preconditions2.checkNotNullParameter(requestModel, "requestModel");
        return api.callUpdateUserProfile(requestModel);
    }
}
