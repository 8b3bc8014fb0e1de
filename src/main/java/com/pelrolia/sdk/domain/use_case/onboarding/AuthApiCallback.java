/*
 * Turns the auth api result into app state. On success the response data is posted to the caller's
 * live data, and the member's loyalty flag, point balance and display name are saved in the
 * preferences. On failure the failure response is wrapped in an Event and set on the shared
 * failure live data. The preference writes happen after posting, and each one is skipped when the
 * data it needs is missing.
 */
package com.pelrolia.sdk.domain.use_case.onboarding;

import android.text.TextUtils;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * Callback for the auth api.
 * Hands the result to the view model's live data, stores the member details in
 * the preferences and reports failures to $pelroliaFailureResponseLiveData.
 */

public final class AuthApiCallback extends NetworkCallback<AuthResponseModel> {

    final MutableLiveData<AuthResponseModel> liveData;
    final MutableLiveData<Event<PelroliaFailureResponse>> $pelroliaFailureResponseLiveData;

    public AuthApiCallback(MutableLiveData<AuthResponseModel> liveData,
                           MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        this.liveData = liveData;
        this.$pelroliaFailureResponseLiveData = pelroliaFailureResponseLiveData;
    }

    @Override
    public void onResponse(com.pelrolia.sdk.common.base_response.Result<AuthResponseModel>result) {
          Intrinsics.checkNotNullParameter(result,"result");
          if(result.isSuccessful()){
              // postValue may be called from any thread, and observers receive the data even when
              // it is null.
              liveData.postValue(result.getData());
              AuthResponseModel data = result.getData();
              if (data != null) {
                  // Stored only when data is present; a null body leaves the earlier stored flag
                  // unchanged.
                  boolean isLoyaltyMember = data.isLoyaltyMember();
                  LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setIsPelroliaUser(isLoyaltyMember);
              }
              AuthResponseModel responseData = result.getData();
              LoyaltyMemberDetailModel memberDetailModel = responseData != null ?
                      responseData.getMemberDetailModel() :
                      null;
              PointMetrics pointMetrics = memberDetailModel != null ?
                      memberDetailModel.getPointMetrics() :
                      null;
              // The point balance and the user name are both saved only inside this branch, so a
              // member without point metrics keeps the points and name stored earlier.
              if(pointMetrics != null && pointMetrics.getPointBalance() != null) {
                  int points = pointMetrics.getPointBalance().intValue();
                  LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRewardsPoints
                          (points);
                  // The name is built from the first and last name. First F and last L save "F L",
                  // and an empty last name saves "F" alone. An empty first name saves nothing.
                  if(!TextUtils.isEmpty(result.getData().getMemberDetailModel().getFirstName())) {
                      if(!TextUtils.isEmpty(result.getData().getMemberDetailModel().getLastName()))
                          LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager()
                                  .saveUserName(result.getData().getMemberDetailModel().getFirstName()
                                          + " " + result.getData().getMemberDetailModel().getLastName());
                      else
                          LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager()
                                  .saveUserName(result.getData().getMemberDetailModel().
                                 getFirstName());
                  }
              }
          }
          else $pelroliaFailureResponseLiveData.setValue
                  (new Event<>(result.getPelroliaFailureResponse()));
    }
}
