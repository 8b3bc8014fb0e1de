package com.pelrolia.sdk.presentation.config;

import com.pelrolia.sdk.common.base_response.Event;
import com.pelrolia.sdk.common.events.FirebaseLoyaltyEvents;
import com.pelrolia.sdk.common.preference.LoyaltyPrefManager;
import com.pelrolia.sdk.domain.model.config.LoyaltyConfigResponse;
import com.pelrolia.sdk.domain.model.config.LoyaltyCouponTagType;
import com.pelrolia.sdk.domain.model.reward_banner.LoyaltyFaqList;
import com.pelrolia.sdk.domain.model.reward_banner.RewardBannerResponse;
import com.pelrolia.sdk.domain.model.reward_banner.VoucherPopUp;
import com.pelrolia.sdk.domain.use_case.config.ConfigUseCase;
import com.pelrolia.sdk.presentation.common.LoyaltyBaseViewModel;

import java.util.AbstractCollection;
import java.util.HashMap;

import app.core.common.shared.support.internal.cl2;
import app.core.common.shared.support.internal.fm1;
import app.core.common.shared.support.internal.u51;

/**
 * This View model is Responsible to hit "Config Apis" using Config Use case.
 */
public class PelroliaConfigViewModel extends LoyaltyBaseViewModel {
  private final ConfigUseCase configUseCase;

  public PelroliaConfigViewModel(ConfigUseCase configUseCase) {
    super();
    u51.f(configUseCase, "configUseCase");
    this.configUseCase = configUseCase;
  }

  public fm1<LoyaltyConfigResponse> callConfigApi(String brandName, String countryName){
    u51.f(brandName, "brandName");
    u51.f(countryName, "countryName");
    // getPelroliaFailureResponseLiveData() is passed in so the use case can post failures where this
    // view model's observers already listen.
    return configUseCase.callConfigApi(brandName, countryName, getPelroliaFailureResponseLiveData());
  }
  public fm1<Event<RewardBannerResponse>> callConfigBannerApi(String brandName, String countryName, String type){
    u51.f(brandName, "brandName");
    u51.f(countryName, "countryName");
    u51.f(type, "type");
    return configUseCase.callConfigBannerApi(brandName, countryName, type, getPelroliaFailureResponseLiveData());
  }


  /**
   * Builds a tag-name to label map from the coupon tag types stored in preferences. It returns an
   * empty map when nothing is stored.
   */
  public final HashMap<String, String> getCouponTyeTagList(String language) {
    u51.f(language, "language");
    HashMap<String, String> couponTagList = new HashMap<>();
    // The list is read fresh from the preference manager on every call, so the result reflects
    // whatever was last saved.
    AbstractCollection<LoyaltyCouponTagType> list = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getCouponTypeTagList();
    if (list != null) {
      for (LoyaltyCouponTagType item : list) {
        // Items whose getValue() is null are skipped in every language, including when
        // getValueAr() is set.
        if (item.getValue() != null) {
          String tag = item.getName();
          String value;
          // A language matching "En" takes getValue(). Any other language takes getValueAr(), and
          // a null there becomes an empty label.
          if (cl2.H(language, "En", true)) {
            value = item.getValue();
            if (value == null) value = "";
          } else {
            value = item.getValueAr();
            if (value == null) value = "";
          }
          // If two items share a name, the later one overwrites the earlier.
          couponTagList.put(tag, value);
        }
      }
    }

    return couponTagList;
  }

  /**
   * These getters read preference data only and never call the network.
   */
  public final LoyaltyFaqList getHowItWorkData() {
    return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getHowItWorkData();
  }

  public final VoucherPopUp getVoucherPopUpData() {
    return LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getVoucherPopData();
  }

  public final void fireCallSupport() {
    FirebaseLoyaltyEvents.INSTANCE.loyaltyCallSupportClicked();
  }

  public final void fireLoyaltyTermsClicked() {
    FirebaseLoyaltyEvents.INSTANCE.loyaltyTermsClicked();
  }
}
