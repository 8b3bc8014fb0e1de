package com.pelrolia.sdk.domain.model.onboarding

import com.google.gson.annotations.SerializedName
import com.pelrolia.sdk.domain.model.member.response.member.LoyaltyMemberDetailModel

/**
 * Answer of the auth call: whether the user is a member, the member when there is one, and the
 * points needed before a reward can be redeemed.
 */
data class AuthResponseModel(
    @SerializedName("isLoyaltyMember")
    val isLoyaltyMember: Boolean,
    @SerializedName("memberDetail")
    val memberDetailModel: LoyaltyMemberDetailModel?,
    @SerializedName("redemptionThreshold")
    val redemptionThreshold: Int,
    @SerializedName("mediaType")
    val mediaType: String?,
    @SerializedName("isStoreEnabled")
    val isStoreEnabled: Boolean,
    /**
     * What the home widget shows for mediaType: the card image's or the animation's URL.
     */
    @SerializedName("mediaUrl")
    var tempDataHolder: Any? = null
)
