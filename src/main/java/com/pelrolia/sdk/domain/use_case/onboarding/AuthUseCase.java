/*
 * Starts the onboarding network calls for a view model. Each method creates a fresh live data,
 * enqueues the repository call with a callback bound to that live data and to the caller's failure
 * live data, and returns at once, so results arrive later through observers. Successes go to the
 * returned live data and failures go to the shared failure live data, so one view model can
 * observe errors from both calls in one place.
 */
package com.pelrolia.sdk.domain.use_case.onboarding;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Use cases for the Auth api and Registration api
 * {@link com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository}
 */

public final class AuthUseCase {

    /**
     * Required to be non-null; the constructor throws NullPointerException when it is null.
     */
    private final LoyaltyOnBoardingRepository repo;

    public AuthUseCase(LoyaltyOnBoardingRepository repo){
        Intrinsics.checkNotNullParameter(repo,"repo");
        this.repo = repo;
    }

    /**
     * Call the auth api
     * return->to view model
     * @param authRequestModel: Payload for Auth api
     */
    public final MutableLiveData<AuthResponseModel> callAuthApi(AuthRequestModel authRequestModel,
                                                          final MutableLiveData<Event<PelroliaFailureResponse>>
                                                          pelroliaFailureResponseLiveData){
         Intrinsics.checkNotNullParameter(authRequestModel,"authRequestModel");
         Intrinsics.checkNotNullParameter(pelroliaFailureResponseLiveData,"pelroliaFailureResponseLiveData");
         // A new instance for each call, so an observer of one request never sees another
         // request's result.
         MutableLiveData<AuthResponseModel> liveData = new MutableLiveData<>();
         // AuthApiCallback posts the response and saves member details in the preferences.
         // Failures never reach liveData.
         repo.callAuthApi(authRequestModel).enqueue(new AuthApiCallback(liveData,
                 pelroliaFailureResponseLiveData));
         return liveData;
    }

    /**
     * Call the member registration api
     * return->to view model
     * @param registerRequestModel: Payload for Registration api
     */
    public final MutableLiveData<Result<LoyaltyMemberDetailModel>> registerMember
    (LoyaltyMemberRegisterRequestModel registerRequestModel,
                final MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData){
         Intrinsics.checkNotNullParameter(registerRequestModel,"registerRequestModel");
         Intrinsics.checkNotNullParameter(pelroliaFailureResponseLiveData,"pelroliaFailureResponseLiveData");
         MutableLiveData<Result<LoyaltyMemberDetailModel>> liveData = new MutableLiveData<>();
         // Unlike the auth call, this live data holds the whole Result, but RegisterMemberCallback
         // sets it only for successful results.
         repo.registerMember(registerRequestModel)
             .enqueue(new RegisterMemberCallback(liveData,pelroliaFailureResponseLiveData));
         return liveData;
    }
}
