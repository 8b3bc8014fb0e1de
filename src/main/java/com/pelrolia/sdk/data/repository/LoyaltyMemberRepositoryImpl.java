/*
 * Handles the member record: adding a number, reading details and updating the profile all go
 * through LoyaltyService. All three return unexecuted Retrofit Calls with the same member detail
 * model as body, so one response handler can serve every call.
 */
package com.pelrolia.sdk.data.repository;

import com.pelrolia.sdk.common.base_response.BaseResponse;
import com.pelrolia.sdk.data.LoyaltyService;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyMemberRepositry;

import retrofit2.Call;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyMemberRepositoryImpl implements LoyaltyMemberRepositry {
    private final LoyaltyService api;

    public LoyaltyMemberRepositoryImpl(LoyaltyService api) {
        Intrinsics.checkNotNullParameter(api, "api");
        this.api = api;
    }

    @Override
    public Call<BaseResponse<LoyaltyMemberDetailModel>> addNumberApi(LoyaltyAddNumberRequest requestModel) {
        // A null request model throws here, before the service is touched.
        Intrinsics.checkNotNullParameter(requestModel, "requestModel");
        return api.callAddNumberApi(requestModel);
    }

    @Override
    public Call<BaseResponse<LoyaltyMemberDetailModel>> getMemberDetails() {
        // No identifier is passed; the service call alone decides which member's details come
        // back.
        return api.callMemberDetailsApi();
    }

    @Override
    public Call<BaseResponse<LoyaltyMemberDetailModel>> updateMemberProfile(LoyaltyUpdateProfileRequestModel requestModel) {
        Intrinsics.checkNotNullParameter(requestModel, "requestModel");
        return api.callUpdateUserProfile(requestModel);
    }
}
