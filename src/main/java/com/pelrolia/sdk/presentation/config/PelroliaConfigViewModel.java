/*
 * Exposes the loyalty configuration calls, and the data cached from them, to the UI. The two API
 * methods null-check their arguments and hand the request to ConfigUseCase, along with the base
 * view model's shared failure LiveData. They then return the use case's LiveData for the caller to
 * observe. The other methods either read values already stored in LoyaltyPrefManager, such as
 * coupon tag labels in the chosen language, or fire analytics events; none of them makes a
 * request.
 */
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

import kotlin.text.StringsKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

/**
 * This View model is Responsible to hit "Config Apis" using Config Use case.
 */
public class PelroliaConfigViewModel extends LoyaltyBaseViewModel {
  /**
   * Set once in the constructor; every API call in this view model goes through it.
   */
  private final ConfigUseCase configUseCase;

  public PelroliaConfigViewModel(ConfigUseCase configUseCase) {
    super();
    Intrinsics.checkNotNullParameter(configUseCase, "configUseCase");
    this.configUseCase = configUseCase;
  }

  public MutableLiveData<LoyaltyConfigResponse> callConfigApi(String brandName, String countryName){
    Intrinsics.checkNotNullParameter(brandName, "brandName");
    Intrinsics.checkNotNullParameter(countryName, "countryName");
    // getPelroliaFailureResponseLiveData() is passed in so the use case can post failures where this
    // view model's observers already listen.
    return configUseCase.callConfigApi(brandName, countryName, getPelroliaFailureResponseLiveData());
  }
  /**
   * Takes the same route as callConfigApi, with an extra banner type; the response arrives wrapped
   * in Event.
   */
  public MutableLiveData<Event<RewardBannerResponse>> callConfigBannerApi(String brandName, String countryName, String type){
    Intrinsics.checkNotNullParameter(brandName, "brandName");
    Intrinsics.checkNotNullParameter(countryName, "countryName");
    Intrinsics.checkNotNullParameter(type, "type");
    return configUseCase.callConfigBannerApi(brandName, countryName, type, getPelroliaFailureResponseLiveData());
  }


  /**
   * Builds a map from tag name to label out of the stored coupon tag list. It uses the English
   * value when language equals "En" ignoring case, and the Arabic field otherwise; a null label
   * becomes "". Items whose English value is null are skipped for both languages. Example: name
   * "GOLD", value "Gold", valueAr null and language "ar" give GOLD mapped to "".
   */
  public final HashMap<String, String> getCouponTyeTagList(String language) {
    Intrinsics.checkNotNullParameter(language, "language");
    HashMap<String, String> couponTagList = new HashMap<>();
    AbstractCollection<LoyaltyCouponTagType> list = LoyaltyPrefManager.Instance.INSTANCE.getLoyaltyPrefManager().getCouponTypeTagList();
    // A null stored list yields an empty map, not null.
    if (list != null) {
      for (LoyaltyCouponTagType item : list) {
        if (item.getValue() != null) {
          String tag = item.getName();
          String value;
          if (StringsKt.equals(language, "En", true)) {
            value = item.getValue();
            if (value == null) value = "";
          } else {
            value = item.getValueAr();
            if (value == null) value = "";
          }
          // If two items share a name, only the later item's label is kept.
          couponTagList.put(tag, value);
        }
      }
    }

    return couponTagList;
  }

  /**
   * Read from preferences only, with no API call.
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
