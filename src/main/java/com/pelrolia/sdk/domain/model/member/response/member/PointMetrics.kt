package com.pelrolia.sdk.domain.model.member.response.member

import com.google.gson.annotations.SerializedName

/**
 * The member's point balance and the part of it that expires soon, and in how many milliseconds.
 */
data class PointMetrics(
    @SerializedName("pointBalance")
    val pointBalance: Int?,
    @SerializedName("expiringPoints")
    val expiringPoints: Int? = 0,
    @SerializedName("expiringAfter")
    val expiringAfter: Long? = null
)
