package com.pelrolia.sdk.domain.use_case.onboarding;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository;

import vendor.lib.ObservableValue;
import app.core.common.shared.support.internal.Preconditions2;

/**
 * Use cases for the Auth api and Registration api
 * {@link com.pelrolia.sdk.domain.repository.LoyaltyOnBoardingRepository}
 */

public final class AuthUseCase {

    private final LoyaltyOnBoardingRepository repo;

    /**
     * Fails at construction on a null repository instead of at the first api call.
     */
    public AuthUseCase(LoyaltyOnBoardingRepository repo){
        Preconditions2.checkParameterNotNull(repo,"repo");
        this.repo = repo;
    }

    /**
     * Call the auth api
     * return->to view model
     * @param authRequestModel: Payload for Auth api
     */
    public final ObservableValue<AuthResponseModel> callAuthApi(AuthRequestModel authRequestModel,
                                                          final ObservableValue<Event<PelroliaFailureResponse>>
                                                          pelroliaFailureResponseLiveData){
         Preconditions2.checkParameterNotNull(authRequestModel,"authRequestModel");
         Preconditions2.checkParameterNotNull(pelroliaFailureResponseLiveData,"pelroliaFailureResponseLiveData");
         // A new live data is made on every call and is filled later by the callback, so observers
         // see nothing until the response arrives.
         ObservableValue<AuthResponseModel> liveData = new ObservableValue<>();
         // Failures go to the caller's shared failure live data, not to the returned one, so the
         // caller has to observe both.
         repo.callAuthApi(authRequestModel).enqueue(new AuthApiCallback(liveData,
                 pelroliaFailureResponseLiveData));
         return liveData;
    }

    /**
     * Call the member registration api
     * return->to view model
     * @param registerRequestModel: Payload for Registration api
     */
    public final ObservableValue<Result<LoyaltyMemberDetailModel>> registerMember
    (LoyaltyMemberRegisterRequestModel registerRequestModel,
                final ObservableValue<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData){
         Preconditions2.checkParameterNotNull(registerRequestModel,"registerRequestModel");
         Preconditions2.checkParameterNotNull(pelroliaFailureResponseLiveData,"pelroliaFailureResponseLiveData");
         // Unlike the auth call, this live data carries the whole Result, and the callback sets it
         // only on success.
         ObservableValue<Result<LoyaltyMemberDetailModel>> liveData = new ObservableValue<>();
         repo.registerMember(registerRequestModel)
             .enqueue(new RegisterMemberCallback(liveData,pelroliaFailureResponseLiveData));
         return liveData;
    }
}
