/*
 * ViewModel whose getters expose values kept by the singleton loyalty preference manager, plus one
 * failure LiveData shared by its screens. Each getter reads the preference manager on every call
 * and caches nothing, so it reflects the latest stored state. Some nullable values get defaults:
 * an empty string for brand and user name, and 0 for cart count.
 */
package com.pelrolia.sdk.presentation.common;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.base_response.PelroliaFailureResponse;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LoyaltyBaseViewModel extends ViewModel {
    /**
     * Both getFailureLiveData and getPelroliaFailureResponseLiveData return this same holder, so
     * observers of either see the same events.
     */
    private final MutableLiveData<Event<PelroliaFailureResponse>> pelroliaFailureResponseLiveData;
    public LoyaltyBaseViewModel() {
        // Created once per ViewModel, so queued failure events stay available across configuration
        // changes for as long as the ViewModel lives.
        this.pelroliaFailureResponseLiveData = new MutableLiveData<>();

    }
    public final String getBrandName() {
        String brandName = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getBrandName();
        return brandName == null ? "" : brandName;
    }

    public final String getLanguage() {
        // Passed through unchanged; unlike getBrandName, no empty-string default is applied.
        // getCountry and the text getters below behave the same way.
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLanguage();
    }

    public final String getCountry() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getCountryName();
    }

    public final String getUserName() {
        String loyaltyUserName = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getLoyaltyUserName();
        return loyaltyUserName == null ? "" : loyaltyUserName;
    }

    public final int getCartItemCount() {
        Integer cartItemCount = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getCartItemCount();
        return cartItemCount == null ? 0 : cartItemCount.intValue();
    }

    public final MutableLiveData<Event<PelroliaFailureResponse>> getFailureLiveData() {
        return this.pelroliaFailureResponseLiveData;
    }

    /**
     * Does nothing unless both ids are non-null. The event call takes vendorId first and pid
     * second, the reverse of this method's parameter order.
     */
    public final void fireVoucherClickedEvent(String pid, String vendorId) {
        if (pid != null && vendorId != null) {
            FirebaseLoyaltyEvents.INSTANCE.loyaltyVouchersClicked(vendorId, pid);
        }
    }

    /**
     * Writes through to the preference manager, and getCartItemCount reads the count back from the
     * same place.
     */
    public final void setCartItemCount(int count) {
        LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().setCartItemCount(count);
    }

    public final String getPointExpireText() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getPointExpireText();
    }

    public final String getPotentialEarningPopUpDesc() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getPotentialEarningPopUpDesc();
    }

    public final boolean isLoyaltyUser() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().isPelroliaUser();
    }

    public final boolean isShowLocationDisablePopUp() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().isShowLocationDisablePopUp();
    }

    public final MutableLiveData<Event<PelroliaFailureResponse>> getPelroliaFailureResponseLiveData() {
        return this.pelroliaFailureResponseLiveData;
    }

    // Falls back to 500 points when no threshold is stored.
    public final int redemptionThreshold() {
        Integer redemptionThreshold = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRedemptionThreshold();
        return redemptionThreshold == null ? 500 : redemptionThreshold.intValue();
    }

    public final int getPelroliaRewardsPoints() {
        return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getRewardsPoints();
    }
}
