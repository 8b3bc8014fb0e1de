/*
 * Passes an authentication request and a member registration request straight to LoyaltyService.
 * Each returns an unexecuted Retrofit Call wrapped in BaseResponse. The code imposes no order
 * between the two calls, and the class holds nothing but the service reference.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyOnBoardingRepositoryImpl implements LoyaltyOnBoardingRepository {
    private final LoyaltyService api;

    public LoyaltyOnBoardingRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Call<BaseResponse<AuthResponseModel>> callAuthApi(AuthRequestModel authRequestModel) {
        // Null request models are rejected here, before the service is reached.
        Intrinsics.checkNotNullParameter(authRequestModel, "authRequestModel");
        return api.callAuthApi(authRequestModel);
    }

    @Override
    public Call<BaseResponse<LoyaltyMemberDetailModel>> registerMember(LoyaltyMemberRegisterRequestModel memberRegisterRequestModel) {
        // Registration answers with the member detail model, the same body the member repository
        // returns, not with an auth response.
        Intrinsics.checkNotNullParameter(memberRegisterRequestModel, "memberRegisterRequestModel");
        return api.registerMember(memberRegisterRequestModel);
    }
}
