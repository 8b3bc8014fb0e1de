package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository;

import app.core.common.shared.support.internal.Cancellable;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Delegates authentication and member registration to LoyaltyService, null-checking each request
 * model first.
 */
public final class LoyaltyOnBoardingRepositoryImpl implements LoyaltyOnBoardingRepository {
    private final LoyaltyService api;

    public LoyaltyOnBoardingRepositoryImpl(LoyaltyService api) {
        Preconditions2.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Cancellable<BaseResponse<AuthResponseModel>> callAuthApi(AuthRequestModel authRequestModel) {
        Preconditions2.checkNotNullParameter(authRequestModel, "authRequestModel");
        // Auth and registration are independent calls here. This class does not make callAuthApi
        // run before registerMember.
        return api.callAuthApi(authRequestModel);
    }

    @Override
    public Cancellable<BaseResponse<LoyaltyMemberDetailModel>> registerMember(LoyaltyMemberRegisterRequestModel memberRegisterRequestModel) {
        Preconditions2.checkNotNullParameter(memberRegisterRequestModel, "memberRegisterRequestModel");
        return api.registerMember(memberRegisterRequestModel);
    }
}
