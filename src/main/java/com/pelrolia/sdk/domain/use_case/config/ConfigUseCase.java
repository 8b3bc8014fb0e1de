/*
 * Wraps LoyaltyConfigRepositry calls so a caller gets a LiveData back at once, filled later when
 * the enqueued request answers. Both methods upper-case the country with Locale.ROOT before
 * sending. On success they save the data through the LoyaltyPrefManager singleton and publish it
 * with setValue, which LiveData allows only on the main thread. On failure they postValue an Event
 * carrying the failure to the LiveData the caller passed in, and the returned LiveData never gets
 * a value.
 */
package com.pelrolia.sdk.domain.use_case.config;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.data.remote.NetworkCallback;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;
import com.pelrolia.sdk.domain.repository.LoyaltyConfigRepositry;

import java.util.Locale;

import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class  ConfigUseCase {

    private final LoyaltyConfigRepositry repo;

    public ConfigUseCase(LoyaltyConfigRepositry repo) {
        // Throws at construction if repo is null, so neither method can meet a null repository.
        Intrinsics.checkNotNullParameter(repo, "repo");
        this.repo = repo;
    }

    /**
     * Function call config API
     *
     * @param brandName                   :: Branding name
     * @param countryName                 :: Country name, sent upper-cased
     * @param pelroliaFailureResponseLiveData :: Listening for Error components from server
     * @return :  returns [LoyaltyConfigResponse] data in form of LiveData which holds config data.
     */
    public final MutableLiveData<LoyaltyConfigResponse> callConfigApi(String brandName, String countryName, final MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(pelroliaFailureResponseLiveData, "pelroliaFailureResponseLiveData");
        // A fresh LiveData for each call, so each caller observes only its own request; it is
        // still empty when returned.
        final MutableLiveData<LoyaltyConfigResponse> liveData2 = new MutableLiveData<>();
        LoyaltyConfigRepositry loyaltyConfigRepositry = this.repo;
        // Locale.ROOT keeps the result independent of device locale, e.g. "in" becomes "IN" even
        // where a Turkish default locale would give a dotted capital I.
        String upperCase = countryName.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        // enqueue returns immediately and onResponse runs later, so liveData2 is returned before
        // any value is set.
        loyaltyConfigRepositry.callPelroliaConfig(brandName, upperCase).enqueue(new NetworkCallback<LoyaltyConfigResponse>() {
            @Override
            public void onResponse(Result<LoyaltyConfigResponse> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful()) {
                    // Published before saving, and setValue notifies active observers
                    // synchronously, so an observer reading preferences here still sees the
                    // previous config.
                    liveData2.setValue(result.getData());
                    LoyaltyPrefManager.Instance instance = LoyaltyPrefManager.Instance.INSTANCE;
                    instance.getLoyaltyPrefManager().saveConfigData(result.getData());
                    return;
                }
                // postValue hands the update to the main thread; if several posts land before it
                // runs, observers see only the last.
                pelroliaFailureResponseLiveData.postValue(new Event<PelroliaFailureResponse>(result.getPelroliaFailureResponse()));
            }
        });
        return liveData2;
    }

    /**
     * Function call Reward Banner API
     *
     * @param brandName                   :: Branding name
     * @param countryName                 :: Country name, sent upper-cased
     * @param type                        :: Banner type
     * @param pelroliaFailureResponseLiveData :: Listening for Error components from server
     * @return :  returns [RewardBannerResponse] data in form of LiveData which holds Reward Banner data.
     */
    public final MutableLiveData<Event<RewardBannerResponse>> callConfigBannerApi(String brandName, String countryName, String type, final MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(pelroliaFailureResponseLiveData, "pelroliaFailureResponseLiveData");
        // Unlike callConfigApi, the result is wrapped in an Event.
        final MutableLiveData<Event<RewardBannerResponse>> value = new MutableLiveData<>();
        LoyaltyConfigRepositry loyaltyConfigRepositry = this.repo;
        String upperCase = countryName.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCase, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        loyaltyConfigRepositry.callLoyaltyConfigBanner(brandName, upperCase, type).enqueue(new NetworkCallback<RewardBannerResponse>() {
            @Override
            public void onResponse(Result<RewardBannerResponse> result) {
                Intrinsics.checkNotNullParameter(result, "result");
                if (result.isSuccessful()) {
                    LoyaltyPrefManager.Instance instance = LoyaltyPrefManager.Instance.INSTANCE;
                    // The same response is stored through two save methods, both before observers
                    // are notified.
                    instance.getLoyaltyPrefManager().saveHowItWorkData(result.getData());
                    instance.getLoyaltyPrefManager().saveVouherPopUPData(result.getData());
                    // Set only after both saves, so an observer triggered here already finds the
                    // banner data in preferences.
                    value.setValue(new Event<RewardBannerResponse>(result.getData()));
                    return;
                }
                // Same failure path as callConfigApi, shared through the caller's LiveData.
                pelroliaFailureResponseLiveData.postValue(new Event<PelroliaFailureResponse>(result.getPelroliaFailureResponse()));
            }
        });
        return value;
    }
}
