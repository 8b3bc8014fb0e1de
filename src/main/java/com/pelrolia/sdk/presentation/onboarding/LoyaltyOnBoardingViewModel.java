/*
 * Onboarding screen logic that sends auth and member-registration requests to AuthUseCase and
 * reads popup, banner and media settings from the LoyaltyPrefManager singleton. Nothing is cached:
 * each getter re-reads preferences, so it reflects whatever is stored when it is called. The
 * banner getters turn a missing widget data object or image field into "", and the media type
 * falls back to "IMAGE". The remaining methods pass analytics calls to CleverTap-named and
 * Firebase event singletons.
 */
package com.pelrolia.sdk.presentation.onboarding;

import com.pelrolia.sdk.common.base_response.Result;
import com.pelrolia.sdk.common.events.CTLoyaltyEvents;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.WelcomePopUpData;
import com.pelrolia.sdk.domain.model.member.request.LoyaltyMemberRegisterRequestModel;
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel;
import com.pelrolia.sdk.domain.model.onboarding.AuthResponseModel;
import com.pelrolia.sdk.domain.model.onboarding.request.AuthRequestModel;
import com.pelrolia.sdk.domain.use_case.onboarding.AuthUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import androidx.lifecycle.MutableLiveData;

public class LoyaltyOnBoardingViewModel extends LoyaltyBaseViewModel {

    private final AuthUseCase authUseCase;

    public LoyaltyOnBoardingViewModel(AuthUseCase authUseCase) {
        super();
        this.authUseCase = authUseCase;

    }


    public MutableLiveData<AuthResponseModel> callAuthApi(AuthRequestModel authRequestModel) {
        return authUseCase.callAuthApi(authRequestModel, getPelroliaFailureResponseLiveData());
    }

    /**
     * Unlike callAuthApi, the value here comes wrapped in Result, so observers must unwrap it
     * before reading the member details.
     */
    public final MutableLiveData<Result<LoyaltyMemberDetailModel>> callRegisterMemberApi(LoyaltyMemberRegisterRequestModel pelroliaMemberRegisterRequestModel) {
        return authUseCase.registerMember(pelroliaMemberRegisterRequestModel,getPelroliaFailureResponseLiveData());
    }

    public final void fireLoyaltyWidgetShown(String widgetRefId) {
            CTLoyaltyEvents.INSTANCE.loyaltyWidgetShown(widgetRefId);
    }
    public final WelcomePopUpData getWelcomePopUpData() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWelcomePopUpDta();
    }
    /**
     * Reads getLoggedInImg, and returns "" when the widget data or that field is null. For
     * example, widget data that is present with a null getLoggedInImg yields "", so callers always
     * get a non-null String.
     */
    public String getNonPelroliaUserBanner() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData() != null ?
                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getLoggedInImg() != null ?
                        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getLoggedInImg() : "" : "";
    }
    /**
     * Same two-level null fallback as above, but reads getNonLoggedInImg.
     */
    public String getGuestPelroliaUserBanner() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData() != null ?
                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getNonLoggedInImg() != null ?
                        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getNonLoggedInImg() : "" : "";
    }
    /**
     * Same two-level null fallback, reading getNoPointsLoggedInImg.
     */
    public String getLoyaltyUserBanner() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData() != null ?
                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getNoPointsLoggedInImg() != null ?
                        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getNoPointsLoggedInImg() : "" : "";
    }
    /**
     * Returns the boxed Integer from preferences as is; no default is applied here, unlike the
     * String getters.
     */
    public final Integer maxPopupCounter() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getMaxPopUpCounter();
    }
    /**
     * Defaults to "IMAGE" in both fallback cases: when there is no widget data, and when the
     * widget data has a null media type.
     */
    public final String getBannerMediaType(){
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData() != null ?
                LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getMediaType() != null ?
                        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getWidgetData().getMediaType() : "IMAGE" : "IMAGE";
    }

    public final void fireKFCNonLocationEvent(){
            FirebaseLoyaltyEvents.INSTANCE.fireNonRewardsLocationEvent();
    }

    public final void fireKFcEntryPointViewed(String eventCategory, String eventAction, int points) {
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyEntryPointViewed(eventCategory, eventAction, points);
    }

    public final void fireKFcEntryPointClicked(String profilePage, String redeemNow, int points) {
        FirebaseLoyaltyEvents.INSTANCE.kFCLoyaltyEntryPointClicked(profilePage, redeemNow, points);
    }
}
