/*
 * Turns loyalty repository calls for reward offers, reward details, redemption and point earning
 * into LiveData holders a screen can observe. Each public method builds a fresh holder, enqueues
 * one repository request, and returns the holder before the response arrives, so it starts out
 * empty. Successful data goes into the returned holder with setValue, while failures go out
 * through the shared failure holder the caller supplies, with postValue. The only state kept
 * outside the holders is the point balance stored through LoyaltyPrefManager after a successful
 * offer-list call.
 */
package com.pelrolia.sdk.domain.use_case.reward_home;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.member.response.member.PointMetrics;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.domain.repository.LoyaltyRewardsOfferRepository;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

/**
 * Wraps each repository call so that data goes into a new holder made per call, and failures go
 * into the holder the caller passes in. Before a failure is passed on, a fixed number is set on
 * it: 101, 102 and 103 in API_TYPE, and 104 in API_TYPE for both earning calls.
 */
public final class RewardsOfferUseCase {
    /**
     * The repository is supplied once at construction and shared by every call; this class never
     * replaces it.
     */
    private final LoyaltyRewardsOfferRepository repo;
    public RewardsOfferUseCase(LoyaltyRewardsOfferRepository repo) {
        this.repo = repo;
    }

    /**
     * The result appears only in the returned holder, so a caller has to observe that instance;
     * earlier holders from past calls are not updated. Failures from several methods can share one
     * failure holder, and API_TYPE is what tells them apart.
     */
    public final MutableLiveData<Event<LoyaltyRewardOfferResponse>> getRewardsOffer(String brandName, String countryName, int page, int pageSize, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        // A new holder per call keeps the responses of separate page requests apart.
        MutableLiveData<Event<LoyaltyRewardOfferResponse>> liveData = new MutableLiveData<>();
        repo.getRewardsOffer(brandName,countryName,page,pageSize).enqueue(new NetworkCallback<LoyaltyRewardOfferResponse>(){
            @Override // com.pelrolia.sdk.data.remote.NetworkCallback
            public void onResponse(Result<LoyaltyRewardOfferResponse> result) {
                if (result.isSuccessful()) {
                    // setValue is the main-thread LiveData setter and delivers to active observers
                    // at once, so this relies on onResponse running on the main thread.
                    liveData.setValue(new Event(result.getData()));
                    // The balance is saved only after observers have seen the data, so an observer
                    // that reads the stored points during setValue still gets the previous value.
                    LoyaltyRewardOfferResponse data = result.getData();
                    if (data != null) {
                        PointMetrics pointMetrics = data.getPointMetrics();
                        if (pointMetrics != null) {
                            Number pointBalance = pointMetrics.getPointBalance();
                            if (pointBalance != null) {
                                // intValue drops any fraction, so a balance of 12.7 is saved as
                                // 12, and a value beyond the int range does not keep its size.
                                int intValue = pointBalance.intValue();
                                // Each missing link (null data, metrics or balance) skips the save
                                // and leaves the stored points unchanged.
                                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().saveRewardsPoints(intValue);
                            }
                        }
                    }
                }
                else {
                    if (result.getPelroliaFailureResponse() != null) {
                        PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                        if (pelroliaFailureResponse != null) {
                            // 101 marks this failure as coming from the offer-list request.
                            pelroliaFailureResponse.API_TYPE = 101;
                        }
                        loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                    }
                    // This line also runs when the failure response is null, so observers can
                    // receive an Event that wraps null and has no API_TYPE set.
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }

    /**
     * Same pattern as the offer list, but nothing is stored on success; failures are tagged 102.
     */
    public final MutableLiveData<Event<Reward>> getRewardsOfferDetails(int rewardId, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        MutableLiveData<Event<Reward>> liveData = new MutableLiveData<>();
        repo.getRewardDetails(rewardId).enqueue(new NetworkCallback<Reward>(){
            @Override
            public void onResponse(Result<Reward> result) {
                if (result.isSuccessful()) {
                    liveData.setValue(new Event(result.getData()));
                }
                else {
                    if (result.getPelroliaFailureResponse() != null) {
                        PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                        if (pelroliaFailureResponse != null) {
                            pelroliaFailureResponse.API_TYPE = 102;
                        }
                        loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                    }
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }


    /**
     * Unlike the list and details methods, this one splits the failure path into two branches, so
     * each failure is posted once: tagged 103 when a failure response exists, or wrapped as null
     * otherwise.
     */
    public final MutableLiveData<Event<LoyaltyRewardRedemptionResponse>> getRewardsOfferRedemption(Integer offerId, String redemptionCode, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        MutableLiveData<Event<LoyaltyRewardRedemptionResponse>> liveData = new MutableLiveData<>();
        // A null offerId throws NullPointerException here, before any request is made and before a
        // holder is returned, so the caller sees an exception rather than a failure event.
        Objects.requireNonNull(offerId);
        repo.getRewardOfferRedemption(offerId,redemptionCode).enqueue(new NetworkCallback<LoyaltyRewardRedemptionResponse>(){
            @Override // com.pelrolia.sdk.data.remote.NetworkCallback
            public void onResponse(Result<LoyaltyRewardRedemptionResponse> result) {
                if (result.isSuccessful()) {
                    liveData.setValue(new Event(result.getData()));
                }
                else if (result.getPelroliaFailureResponse() != null) {
                    PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                    if (pelroliaFailureResponse != null) {
                        pelroliaFailureResponse.API_TYPE = 103;
                    }
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
                else {
                    // No failure response is available here, so the posted Event carries null and
                    // observers must check for it.
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }

    /**
     * Only the request object is forwarded; the repository decides how it is sent.
     */
    public final MutableLiveData<Event<LoyaltyPotentialEarningResponse>> getPotentialEarning(LoyaltyPotentialEarningRequest request, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData) {
        MutableLiveData<Event<LoyaltyPotentialEarningResponse>> liveData = new MutableLiveData<>();
        repo.getPotentialEarning(request).enqueue(new NetworkCallback<LoyaltyPotentialEarningResponse>(){
            @Override
            public void onResponse(Result<LoyaltyPotentialEarningResponse> result) {
                if (result.isSuccessful()) {
                    liveData.setValue(new Event(result.getData()));
                }
                else {
                    if (result.getPelroliaFailureResponse() != null) {
                        PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                        if (pelroliaFailureResponse != null) {
                            // The actual-earning call uses the same 104, so the two failures
                            // carry the same value.
                            pelroliaFailureResponse.API_TYPE = 104;
                        }
                        loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                    }
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }

    /**
     * The actual earning for one order is fetched by its id; it follows the same two-branch
     * failure path as redemption.
     */
    public final MutableLiveData<Event<LoyaltyActualEarningResponse>> getActualEarningBasedOnOrderIDd(String orderId, MutableLiveData<Event<PelroliaFailureResponse>> loyaltyFailureResponseLiveData){
        MutableLiveData<Event<LoyaltyActualEarningResponse>> liveData = new MutableLiveData<>();
        // A null orderId fails fast with NullPointerException on the caller's thread instead of
        // becoming a failure event.
        Objects.requireNonNull(orderId);
        repo.getActualPotentialEarningBasedOnOrderId(orderId).enqueue(new NetworkCallback<LoyaltyActualEarningResponse>(){
            @Override
            public void onResponse(Result<LoyaltyActualEarningResponse> result) {
                if (result.isSuccessful()) {
                    liveData.setValue(new Event(result.getData()));
                }
                else if (result.getPelroliaFailureResponse() != null) {
                    PelroliaFailureResponse pelroliaFailureResponse = result.getPelroliaFailureResponse();
                    if (pelroliaFailureResponse != null) {
                        // Observers of a shared failure holder cannot tell this failure from a
                        // potential-earning failure by API_TYPE alone.
                        pelroliaFailureResponse.API_TYPE = 104;
                    }
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
                else {
                    loyaltyFailureResponseLiveData.postValue(new Event(result.getPelroliaFailureResponse()));
                }
            }
        });
        return liveData;
    }

}
