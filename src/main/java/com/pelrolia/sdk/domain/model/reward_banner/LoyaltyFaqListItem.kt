/*
 * One FAQ entry for the rewards screen, whose "ans" JSON array is read into stepsList along with
 * an icon and a title.
 */
package com.pelrolia.sdk.domain.model.reward_banner

import com.google.gson.annotations.SerializedName

data class LoyaltyFaqListItem(
    @SerializedName("ans")
    val stepsList: List<String>,
    @SerializedName("icon")
    val icon: String? = "",
    @SerializedName("title")
    val title: String? = "",
)
