/*
 * Connects the rewards screens to a RewardsOfferUseCase and to analytics. Each data method
 * (earnings, redemption, offer details, offer list) hands its arguments to the use case along with
 * the base class's failure live data. It returns the use case's MutableLiveData of Event for the
 * caller to observe. The fire methods forward UI actions to the FirebaseLoyaltyEvents or
 * CTLoyaltyEvents singletons, turning numbers into strings where needed. The use case is the only
 * state the class holds.
 */
package com.pelrolia.sdk.presentation.pelrolia_home.viewmodel;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.events.CTLoyaltyEvents;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.potential_earning.request.LoyaltyPotentialEarningRequest;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyActualEarningResponse;
import com.pelrolia.sdk.domain.model.potential_earning.response.LoyaltyPotentialEarningResponse;
import com.pelrolia.sdk.domain.model.reward_history.RewardData;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardOfferResponse;
import com.pelrolia.sdk.domain.model.reward_offer.LoyaltyRewardRedemptionResponse;
import com.pelrolia.sdk.domain.model.reward_offer.Reward;
import com.pelrolia.sdk.domain.use_case.reward_home.RewardsOfferUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class LoyaltyRewardsOfferViewModel extends LoyaltyBaseViewModel {

    // Getting the data of potential earning points
    public MutableLiveData<Event<LoyaltyPotentialEarningResponse>> getPotentialEarningPoints(LoyaltyPotentialEarningRequest request) {
        // A null request throws here, before the use case is called.
        Intrinsics.checkNotNullParameter(request, "request");
        return useCase.getPotentialEarning(request, getPelroliaFailureResponseLiveData());
    }

    public MutableLiveData<Event<LoyaltyActualEarningResponse>> getActualEarningBasedOnOrderId(String orderId) {
        // orderId is passed on without a null check, unlike the parameters checked elsewhere in
        // this class.
        return useCase.getActualEarningBasedOnOrderIDd(orderId, getPelroliaFailureResponseLiveData());
    }

    public MutableLiveData<Event<LoyaltyRewardRedemptionResponse>> getRewardRedemption(Integer rewardId, String orderId) {
        // rewardId is a boxed Integer and orderId is unchecked, so either one can reach the use
        // case as null.
        return useCase.getRewardsOfferRedemption(rewardId, orderId, getPelroliaFailureResponseLiveData());
    }

    public MutableLiveData<Event<Reward>> getRewardOfferDetails(int rewardId) {
        return useCase.getRewardsOfferDetails(rewardId, getPelroliaFailureResponseLiveData());
    }

    public MutableLiveData<Event<LoyaltyRewardOfferResponse>> getRewardOffers(String brandName, String countryName) {
        Intrinsics.checkNotNullParameter(brandName, "brandName");
        Intrinsics.checkNotNullParameter(countryName, "countryName");
        // Both names are required. The fixed values 1 and 20 are sent on every call, and this
        // method gives no way to ask for other values.
        return useCase.getRewardsOffer(brandName, countryName, 1, 20, getPelroliaFailureResponseLiveData());
    }

    public void fireRewardApiFailEvent() {
        FirebaseLoyaltyEvents.INSTANCE.fireRewardApiFailureEvent();
    }

    public void fireRedemptionFailed() {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardRedemptionFailed();
    }

    public void fireUnlockedPopViewed() {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockedPopUp();
    }

    public void fireUnlockedPopClicked(String eventAction) {
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockedApplyNowClicked(eventAction);
    }

    public void fireLoyaltyKFCLoyaltyHomeRewardsClicked(String rewardTit, Integer rewardPt, int count) {
        // Unlike most methods here, this uses checkNotNull, so a null title fails without a
        // parameter name. A null rewardPt is sent as the text "null", because String.valueOf on a
        // null object returns that string.
        Intrinsics.checkNotNull(rewardTit);
        FirebaseLoyaltyEvents.INSTANCE.loyaltyKFCLoyaltyHomeRewardsClicked(rewardTit, String.valueOf(rewardPt), String.valueOf(count));
    }

    public void fireEventRewardHomeViewed(int count) {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeViewed(count);
    }

    public void fireEventAlertViewViewed(String title) {
        // The null check labels the argument "message", so the error for a null title names that
        // label instead of title.
        Intrinsics.checkNotNullParameter(title, "message");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeViewAlertView(title);
    }

    public void fireEventAlertViewClick(String title) {
        Intrinsics.checkNotNullParameter(title, "message");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeViewAlertClicked(title);
    }

    public void fireEventBackIconClicked() {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeBackButtonClicked();
    }

    public void fireEventHowItWorksClicked() {
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeHowItWorkClicked();
    }

    public void fireEventPromotedBannerViewed(String bannerName, int position) {
        Intrinsics.checkNotNullParameter(bannerName, "bannerName");
        // The position is sent as text; for example, 3 becomes "3". The click variant below does
        // the same.
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeBannerView(bannerName, String.valueOf(position));
    }

    public void fireEventPromotedBannerClicked(String bannerName, int position) {
        Intrinsics.checkNotNullParameter(bannerName, "bannerName");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHomeBannerClicked(bannerName, String.valueOf(position));
    }

    public void fireNoCouponReceivedEvent(){
        FirebaseLoyaltyEvents.INSTANCE.viewNoCouponReceivedEvent();
    }

    public void fireClickNoCouponReceivedEvent(String eventAction){
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        FirebaseLoyaltyEvents.INSTANCE.clickedNoCouponReceivedEvent(eventAction);
    }

    public void fireViewEmptyCartBottomSheetEvent(){
        FirebaseLoyaltyEvents.INSTANCE.viewEmptyCartBottomSheet();
    }

    public void fireClickEmptyCartBottomSheetCta(String eventAction){
        Intrinsics.checkNotNullParameter(eventAction, "eventAction");
        FirebaseLoyaltyEvents.INSTANCE.clickEmptyCartBottomSheetCTA(eventAction);
    }

    public void fireExploreMenuClicked(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyExploreMenuClicked();
    }

    public void firePotentialEarning(String totalEarning) {
        // totalEarning is not null-checked here, unlike in the order-status variant below.
        FirebaseLoyaltyEvents.INSTANCE.firePotentialEarningFromCheckout(totalEarning);
    }

    public void fireOrderStatusEarningEvent(String totalEarning) {
        Intrinsics.checkNotNullParameter(totalEarning, "msg");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyPotentialEarningViewed(totalEarning);
    }

    public void fireOrderDetailsEarningEvent(String eventCount, String earning) {
        Intrinsics.checkNotNullParameter(eventCount, "completeStringBuilder");
        // A null earning drops the event without any error, while a null eventCount throws and is
        // reported under the label completeStringBuilder.
        if (earning != null) {
            FirebaseLoyaltyEvents.INSTANCE.loyaltyOrderDetailsEarningViewed(eventCount, earning);
        }
    }

    public void fireNonKfcLocationEvent(String data) {
        Intrinsics.checkNotNullParameter(data, "msg");
        FirebaseLoyaltyEvents.INSTANCE.loyaltyNonKfcLocationPopUpViewed(data);
    }

    public void setShowHistoryVisibility(boolean visibility) {
        // The flag is written through the shared LoyaltyPrefManager singleton rather than kept in
        // this view model, so every reader of that manager sees it.
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setShowHistoryStatus(visibility);
    }


    public void fireRedeemptionCTEvent(Integer rewardId,String rewardType, String couponCode, Float grandTotal, String orderId,String recommendation){
        // Redemption goes to CTLoyaltyEvents rather than Firebase, and every argument is forwarded
        // unchecked, so nulls reach that method.
        CTLoyaltyEvents.INSTANCE.loyaltyTransaction(rewardId,rewardType, couponCode, grandTotal, orderId,recommendation);
    }


    public void firePointsExpireEvent(int points,String date){
        // date is null-checked under the label "days"; points is a primitive and cannot be null.
        Intrinsics.checkNotNullParameter(date,"days");
        CTLoyaltyEvents.INSTANCE.loyaltyPointsExpire(points,date);
    }

    /**
     * Builds the voucher locally from the coupon code and reward; the use case is not called.
     */
    public Voucher prepareVoucherObject(String couponCode, Reward reward) {
        Voucher voucher = new Voucher(false);
        voucher.setCouponCode(couponCode);

        // Every reward-derived field is null when reward is null, so a voucher can still be built
        // from a coupon code alone. The third, seventh and eighth slots always get empty strings.
        // The argument order must match the RewardData constructor, with the Arabic description
        // before the plain one.
        RewardData rewardData = new RewardData(
                reward == null ? null : reward.getDescriptionAr(),
                reward == null ? null : reward.getDescription(),
                "",
                reward == null ? null : reward.getImageUrl(),
                reward == null? null : reward.getLabel(),
                reward == null? null : reward.getLabelAr(),
                "",
                "",
                reward == null? null : reward.getExtraJson()
        );

        voucher.setRewardInfo(rewardData);

        return voucher;
    }





    /**
     * The only collaborator: every data method delegates to it, and it is set once, null-checked,
     * in the constructor.
     */
    private final RewardsOfferUseCase useCase;

    public LoyaltyRewardsOfferViewModel(RewardsOfferUseCase useCase) {
        Intrinsics.checkNotNullParameter(useCase, "useCase");
        this.useCase = useCase;
    }

}
