package com.pelrolia.sdk.domain.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;

import lib.support.Cancellable;

public interface LoyaltyMemberRepositry {
    /**
     * Every member call returns the full member detail model, including the add-number and profile
     * updates.
     */
    Cancellable<BaseResponse<LoyaltyMemberDetailModel>> getMemberDetails();

    Cancellable<BaseResponse<LoyaltyMemberDetailModel>> addNumberApi(LoyaltyAddNumberRequest loyaltyAddNumberRequest);
    Cancellable<BaseResponse<LoyaltyMemberDetailModel>> updateMemberProfile(LoyaltyUpdateProfileRequestModel loyaltyUpdateProfileRequestModel);
}
