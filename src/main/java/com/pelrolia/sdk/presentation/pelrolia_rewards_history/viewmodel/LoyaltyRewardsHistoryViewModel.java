/*
 * Rewards-history screen logic with two fetches, paged history and voucher details by coupon id.
 * Both go to RewardsHistoryUseCase together with the inherited failure LiveData and come back as
 * MutableLiveData of Event-wrapped values. The other methods send analytics through the
 * FirebaseLoyaltyEvents singleton. The apply-now and copy-coupon clicks share one Firebase call
 * and differ only in their fixed action label.
 */
package com.pelrolia.sdk.presentation.pelrolia_rewards_history.viewmodel;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.domain.model.reward_history.LoyaltyRewardsHistoryResponse;
import com.pelrolia.sdk.domain.model.reward_history.Voucher;
import com.pelrolia.sdk.domain.use_case.rewards_history.RewardsHistoryUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;

public class LoyaltyRewardsHistoryViewModel extends LoyaltyBaseViewModel {

    private final RewardsHistoryUseCase useCase;

    public LoyaltyRewardsHistoryViewModel(RewardsHistoryUseCase useCase) {
        super();
        this.useCase = useCase;
    }

    /**
     * limit and offset are passed through unchecked, so any paging arithmetic belongs to the
     * caller.
     */
    public final MutableLiveData<Event<LoyaltyRewardsHistoryResponse>> getRewardsHistory(int limit, int offset) {
        return useCase.getRewardsHistory(limit,offset,getPelroliaFailureResponseLiveData());
    }

    public final MutableLiveData<Event<Voucher>> getVoucherDetails(String couponId) {
        return useCase.getVoucherDetails(couponId,getPelroliaFailureResponseLiveData());
    }

    public final void fireViewRewardHistoryDetailsViewed(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardHistoryViewed();
    }

    public final void fireNoRedemptionHistory(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyNoRedemptionHistoryViewed();

    }
    public final void fireViewHistoryClicked(String eventLabel){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyViewHistoryClicked(eventLabel);
    }
    public final void fireCouponApplyNowClicked(String voucherName,String amountSaved,String voucherCode){
        // Each field is checked first, so a null argument throws NullPointerException before any
        // event is logged.
        Objects.requireNonNull(voucherName);
        Objects.requireNonNull(amountSaved);
        Objects.requireNonNull(voucherCode);
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnclockedVoucherApplyNowClicked(voucherName,amountSaved,voucherCode,"ClickedonApplyNow");
    }
    public final void clickedOnUnlockMorerewards(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockMoreRewardsClicked();
    }
    public final void fireRecentTransactionViewed(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRecentTransactionViewed();
    }
    public final void fireRewardApiFailureRefreshCTAClickedEvent(){
        FirebaseLoyaltyEvents.INSTANCE.fireRewardApiFailureRefreshCTAClickedEvent();
    }
    public final void fireExploreCtaEvent(){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnlockRewardCtaClicked();
    }
    public final void fireRecentTransactionCtaClicked(String eventLabel){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRecentTransactionCtaClicked(eventLabel);
    }
    public final void fireRewardTransactionCtaClicked(String eventAction){
        FirebaseLoyaltyEvents.INSTANCE.loyaltyRewardTransactionCtaClicked(eventAction);
    }
    /**
     * The parameter order differs from fireCouponApplyNowClicked: the id comes second here.
     */
    public final void fireCopyNowClicked(String rewardName,String iD,String amountSaved){
        Objects.requireNonNull(rewardName);
        Objects.requireNonNull(iD);
        Objects.requireNonNull(amountSaved);
        // Arguments are reordered so the id lands in the same slot as voucherCode above, and the
        // fixed label "ClickedonCopyCoupon" marks the copy action.
        FirebaseLoyaltyEvents.INSTANCE.loyaltyUnclockedVoucherApplyNowClicked(rewardName,amountSaved,iD,"ClickedonCopyCoupon");
    }

}
