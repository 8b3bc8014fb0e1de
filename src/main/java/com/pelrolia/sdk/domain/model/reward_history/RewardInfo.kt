/*
 * Holds the id that Gson reads from a reward entry's rewardInfo object.
 */
package com.pelrolia.sdk.domain.model.reward_history

import com.google.gson.annotations.SerializedName

data class RewardInfo(
    @SerializedName("id") val id: String?
)
