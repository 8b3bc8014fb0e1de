/*
 * Contract for member-detail requests: a fetch, adding a number and updating a profile. All three
 * return the same BaseResponse<LoyaltyMemberDetailModel> Call, so callers can handle their results
 * alike.
 */
package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;

import retrofit2.Call;

public interface LoyaltyMemberRepositry {
    /**
     * Takes no identifier, so the member returned is chosen outside this method's arguments.
     */
    Call<BaseResponse<LoyaltyMemberDetailModel>> getMemberDetails();

    Call<BaseResponse<LoyaltyMemberDetailModel>> addNumberApi(LoyaltyAddNumberRequest loyaltyAddNumberRequest);
    Call<BaseResponse<LoyaltyMemberDetailModel>> updateMemberProfile(LoyaltyUpdateProfileRequestModel loyaltyUpdateProfileRequestModel);
}
