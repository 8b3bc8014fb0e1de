/*
 * Content for one language: the rewards home section, the FAQ list read from the "faqs" key and
 * the voucher popup.
 */
package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName

data class RewardBannerLocalizedData (
    @SerializedName("rewardHome")
    var rewardHome: RewardHome? = null,
    @SerializedName("faqs")
    var fqaList: LoyaltyFaqList,
    @SerializedName("voucherPopup")
    var voucherPopUp: VoucherPopUp
)
