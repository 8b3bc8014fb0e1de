/*
 * Contract for onboarding. registerMember returns the same member-detail wrapper as
 * LoyaltyMemberRepositry, while callAuthApi sends an AuthRequestModel and yields an
 * AuthResponseModel, both inside BaseResponse.
 */
package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;

import retrofit2.Call;

public interface LoyaltyOnBoardingRepository {
    Call<BaseResponse<LoyaltyMemberDetailModel>> registerMember(LoyaltyMemberRegisterRequestModel loyaltyMemberRegisterRequestModel);

    Call<BaseResponse<AuthResponseModel>> callAuthApi(AuthRequestModel authRequestModel);
}
