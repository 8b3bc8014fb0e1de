/*
 * Member-profile screen logic that sends three requests (member details, add number, profile
 * update) to the injected use case and passes analytics calls to the FirebaseLoyaltyEvents
 * singleton. Each request method returns the use case's MutableLiveData directly. It also hands
 * the use case the LiveData from the inherited getPelroliaFailureResponseLiveData(), so callers
 * watch both. The only state is the use case reference.
 */
package com.pelrolia.sdk.presentation.member_profile;

import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.pelrolia.sdk.domain.use_case.profile.LoyaltyMemberProfileUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import androidx.lifecycle.MutableLiveData;

public class LoyaltyMemberViewModel extends LoyaltyBaseViewModel {
    private final LoyaltyMemberProfileUseCase memberUseCase;

    public LoyaltyMemberViewModel(LoyaltyMemberProfileUseCase memberUseCase) {
        super();
        this.memberUseCase = memberUseCase;
    }


    public final MutableLiveData<LoyaltyMemberDetailModel> callMemberDetailsApi() {
        return memberUseCase.callMemberDetailsApi(getPelroliaFailureResponseLiveData());
    }

    /**
     * Arguments go to Firebase unchanged and in the same order; no checks are made here.
     */
    public final void fireKFcEntryPointViewed(String eventCategory,String eventAction,int points) {
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyEntryPointViewed(eventCategory,eventAction,points);
    }
    public final void fireKFcEntryPointClicked(String profilePage,String redeemNow,int points) {
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyEntryPointClicked(profilePage,redeemNow,points);
    }

    /**
     * The flag picks only the first label: true sends the insufficient-balance label, false sends
     * the member-API-failure label. The second label is always "ClickedonRefreshCTA".
     */
    public final void fireRefreshAlertEvent(boolean isInsufficient){
        FirebaseLoyaltyEvents.INSTANCE.fireRefreshAlertEvent(isInsufficient ? "ViewedRefreshAlertOnInsufficentBalance" :"ViewedRefreshAlertOnMemberAPIFails","ClickedonRefreshCTA");
    }

    public final MutableLiveData<LoyaltyMemberDetailModel> callAddNumberApi(LoyaltyAddNumberRequest requestModel) {
        return memberUseCase.callAddNumberApi(requestModel,getPelroliaFailureResponseLiveData());
    }
    public MutableLiveData<LoyaltyMemberDetailModel> updateMemberProfile(LoyaltyUpdateProfileRequestModel requestModel){
        return memberUseCase.callUpdateMemberProfile(requestModel,getPelroliaFailureResponseLiveData());
    }

}
