/*
 * Applies the registration api result. A successful Result is set on the caller's live data, and
 * the user is marked as a loyalty member. The display name and point balance are saved in the
 * preferences, and an enrolment event is fired with the balance. A failed Result is tagged and
 * forwarded to the shared failure live data. Unlike the auth callback, the name here is saved
 * whether or not point metrics are present.
 */
package com.pelrolia.sdk.domain.use_case.onboarding;

import android.text.TextUtils;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.events.CTLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the member registration api.
 * Hands the result to the view model's live data, stores the member details in
 * the preferences and reports failures to $pelroliaFailureResponseLiveData.
 */

public final class RegisterMemberCallback extends
        NetworkCallback<LoyaltyMemberDetailModel> {

    final MutableLiveData<Result<LoyaltyMemberDetailModel>> liveData;
    final MutableLiveData<Event<PelroliaFailureResponse>> $pelroliaFailureResponseLiveData;

    public RegisterMemberCallback(
            MutableLiveData<Result<LoyaltyMemberDetailModel>> liveData,
            MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        this.liveData = liveData;
        this.$pelroliaFailureResponseLiveData = pelroliaFailureResponseLiveData;
    }

    @Override
    public void onResponse(Result<LoyaltyMemberDetailModel>result) {
        Intrinsics.checkNotNullParameter(result,"result");
        if(result.isSuccessful()){
            liveData.setValue(result);
            // Set for every successful result, whether or not data is present.
            LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setIsPelroliaUser(true);
            LoyaltyMemberDetailModel data = result.getData();
            // The name is built from the first and last name. First F and last L save "F L", and
            // an empty last name saves "F". An empty or missing first name saves nothing and keeps
            // any earlier name.
            if(!TextUtils.isEmpty(data == null ? null : data.getFirstName())) {
                LoyaltyMemberDetailModel lastNameData = result.getData();
                if(!TextUtils.isEmpty(lastNameData == null ? null : lastNameData.getLastName()))
                    LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager()
                            .saveUserName(result.getData().getFirstName()
                                    + " " + result.getData().getLastName());
                else
                    LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager()
                            .saveUserName(result.getData().
                                    getFirstName());
            }
            PointMetrics pointMetrics = result.getData() != null ? result.getData().getPointMetrics()
                    : null;
            // Both the points save and the enrolment event need a balance, so a registration
            // without point metrics fires no event.
            if(pointMetrics != null && pointMetrics.getPointBalance() != null){
                int point = pointMetrics.getPointBalance().intValue();
                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRewardsPoints(point);
                CTLoyaltyEvents.INSTANCE.loyaltyEnrolmentSuccess(point);
            }
        }
        else{
           // A failed result without a failure response emits nothing, so observers of the failure
           // live data are not notified.
           if(result.getPelroliaFailureResponse() != null){
               PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
               if(pelroliaFailureResponse != null){
                   // marks the failure as coming from the registration api
                   pelroliaFailureResponse.API_TYPE = 100;
               }
                $pelroliaFailureResponseLiveData.setValue
                        (new Event<>
                                (result.getPelroliaFailureResponse()));
           }
        }
    }
}
