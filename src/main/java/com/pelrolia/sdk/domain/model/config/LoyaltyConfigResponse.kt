/*
 * Gson model of the loyalty configuration response: numeric limits, a location popup flag, coupon
 * types, and one ConfigData each for the en and ar keys, chosen by getLocalizedConfig.
 */
package com.pelrolia.sdk.domain.model.config

import com.google.gson.annotations.SerializedName

data class LoyaltyConfigResponse(
    @SerializedName("maxPopupCounter") val maxPopupCounter: Int?,
    @SerializedName("showLocationDisabledPopup") val showLocationDisabledPopup: Boolean?=false,
    @SerializedName("minimumCartValue") val minimumCartValue: Int?,
    @SerializedName("redemptionThreshold") val redemptionThreshold: Int?,
    @SerializedName("en") val englishConfigData: ConfigData,
    @SerializedName("ar") val arabicConfigData: ConfigData,
    @SerializedName("couponTypes") val couponsTypeList: LoyaltyCouponTagList
) {
    fun getLocalizedConfig(language : String): ConfigData {
        // The match ignores case, so "en" or "EN" picks English; any other code, including an
        // empty one, gets the Arabic block.
        val config = if (language.equals("En",true)) {
            englishConfigData
        } else {
            arabicConfigData
        }
        return config
    }
}
