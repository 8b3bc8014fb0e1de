/*
 * Wraps three member API calls (fetching member details, adding a number, updating the profile) so
 * that each returns a new MutableLiveData at once and fills it later from the repository's
 * enqueued NetworkCallback. Success data goes into that returned LiveData, while failures are
 * wrapped in an Event and posted to the failure LiveData that the caller passes in. Two calls also
 * write to the shared LoyaltyPrefManager singleton: the details call stores the reward point
 * balance and the profile update stores the display name.
 */
package com.pelrolia.sdk.domain.use_case.profile;

import android.text.TextUtils;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyAddNumberRequest;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics;
import com.pelrolia.sdk.domain.model.profile.request.LoyaltyUpdateProfileRequestModel;
import com.pelrolia.sdk.domain.repository.LoyaltyMemberRepositry;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class LoyaltyMemberProfileUseCase extends LoyaltyBaseViewModel {
    private final LoyaltyMemberRepositry repo;

    public LoyaltyMemberProfileUseCase(LoyaltyMemberRepositry repo){
        super();
        Intrinsics.checkNotNullParameter(repo,"repo");
        this.repo = repo;
    }

    /**
     * The returned LiveData starts empty and gets a value only on success; on failure it is never
     * set, and the caller must watch the failure LiveData instead.
     */
    public final MutableLiveData<LoyaltyMemberDetailModel> callMemberDetailsApi(MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        Intrinsics.checkNotNullParameter(loyaltyFailureResponseLiveData,"loyaltyFailureResponseLiveData");
        MutableLiveData<LoyaltyMemberDetailModel> liveData = new MutableLiveData<>();
        repo.getMemberDetails().enqueue(new NetworkCallback<LoyaltyMemberDetailModel>() {
            @Override
            public void onResponse(Result<LoyaltyMemberDetailModel> result) {
                if(result!=null && result.isSuccessful()){
                    // setValue is only allowed on the main thread, so this relies on onResponse
                    // being delivered there, unlike the failure path, which uses postValue.
                    liveData.setValue(result.getData());
                    LoyaltyMemberDetailModel data = result.getData();
                    if (data != null) {
                        PointMetrics pointMetrics = data.getPointMetrics();
                        if (pointMetrics != null) {
                            Number pointBalance = pointMetrics.getPointBalance();
                            if (pointBalance != null) {
                                // intValue truncates any fractional balance, so 12.7 is saved as
                                // 12.
                                int intValue = pointBalance.intValue();
                                // The stored balance is only updated when data, its point metrics
                                // and the balance are all non-null; otherwise the previously saved
                                // value stays.
                                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRewardsPoints(intValue);
                            }
                        }
                    }
                }else{
                    // A null result also lands in this branch and is treated as a failure.
                    if((result != null ? result.getPelroliaFailureResponse() : null) != null){
                        PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                        // Tag the failure with the member details API type
                        if (pelroliaFailureResponse != null) {
                            pelroliaFailureResponse.API_TYPE = 105;
                        }
                        loyaltyFailureResponseLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
                    }
                    // Runs on every failure, including after the tagged post above, and wraps null
                    // when either the result or its failure response is null.
                    loyaltyFailureResponseLiveData.postValue(new Event<>(result != null ? result.getPelroliaFailureResponse() : null));
                }
            }
        });
        return liveData;
    }

    /**
     * Same pattern as the details call but with no preference side effects, and failures are
     * posted without an API type tag.
     */
    public final  MutableLiveData<LoyaltyMemberDetailModel> callAddNumberApi(LoyaltyAddNumberRequest requestModel,MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        Intrinsics.checkNotNullParameter(requestModel,"requestModel");
        Intrinsics.checkNotNullParameter(loyaltyFailureResponseLiveData,"loyaltyFailureResponseLiveData");
        MutableLiveData<LoyaltyMemberDetailModel> liveData = new MutableLiveData<>();
        repo.addNumberApi(requestModel).enqueue(new NetworkCallback<LoyaltyMemberDetailModel>() {
            @Override
            public void onResponse(Result<LoyaltyMemberDetailModel> result) {
                if(result!=null && result.isSuccessful()){
                    liveData.setValue(result.getData());
                }else{
                    // A null result still posts an Event, with null as its content.
                    loyaltyFailureResponseLiveData.postValue(new Event<>(result != null ? result.getPelroliaFailureResponse() : null));
                }
            }
        });
        return liveData;
    }


    /**
     * On success this also derives and saves the member's display name from the returned first and
     * last names.
     */
    public final  MutableLiveData<LoyaltyMemberDetailModel> callUpdateMemberProfile(LoyaltyUpdateProfileRequestModel requestModel, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        Intrinsics.checkNotNullParameter(requestModel,"requestModel");
        Intrinsics.checkNotNullParameter(loyaltyFailureResponseLiveData,"loyaltyFailureResponseLiveData");
        MutableLiveData<LoyaltyMemberDetailModel> liveData = new MutableLiveData<>();
        repo.updateMemberProfile(requestModel).enqueue(new NetworkCallback<LoyaltyMemberDetailModel>() {
            @Override
            public void onResponse(Result<LoyaltyMemberDetailModel> result) {
                // Unlike the other two callbacks, a null result throws here instead of being
                // reported through the failure LiveData.
                Intrinsics.checkNotNullParameter(result,"result");
                if(result.isSuccessful()){
                    liveData.setValue(result.getData());
                    LoyaltyMemberDetailModel data = result.getData();
                    // The name is saved only when the first name is non-empty; an empty first name
                    // saves nothing, even if a last name is present.
                    if(!TextUtils.isEmpty(data != null ? data.getFirstName() : null)){
                        LoyaltyMemberDetailModel data1 = result.getData();
                        // For example, first name "Ana" with last name "Ruiz" saves "Ana Ruiz",
                        // while "Ana" with an empty or null last name saves just "Ana".
                        if(!TextUtils.isEmpty(data1 != null ? data1.getLastName() : null)){
                            LoyaltyPrefManager loyaltyPrefManager =LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
                            // The two parts are joined with exactly one space and are not trimmed.
                            StringBuilder sb = new StringBuilder()
                                    .append(result.getData().getFirstName()).append(' ');
                            LoyaltyMemberDetailModel it = result.getData();
                            loyaltyPrefManager.saveUserName(sb.append((Object) (it != null ? it.getLastName() : null)).toString());
                        }else{
                            LoyaltyPrefManager loyaltyPrefManager = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager();
                            loyaltyPrefManager.saveUserName(result.getData().getFirstName());
                        }
                    }
                }else{
                    // The failure is posted without an API type tag.
                    loyaltyFailureResponseLiveData.postValue(new Event<>(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }
}
